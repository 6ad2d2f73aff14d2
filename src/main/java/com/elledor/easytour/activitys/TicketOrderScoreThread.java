package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

/**
 * Asks the server what pointsInput is worth; a response is reported as what 4, null as what 1.
 */
class TicketOrderScoreThread extends Thread {
    final TicketOrderAty aactivity;

    TicketOrderScoreThread(TicketOrderAty aty) {
        this.aactivity = aty;
    }

    @Override
    public void run() {
        this.aactivity.scoreJson = ApiClient.exchangeScore(this.aactivity.pointsInput);
        Message msg = this.aactivity.handler.obtainMessage();
        if (this.aactivity.scoreJson != null) {
            msg.what = 4;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

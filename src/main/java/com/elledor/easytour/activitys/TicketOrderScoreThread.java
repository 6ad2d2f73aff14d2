/*
 * Sends the typed points amount in pointsInput for exchange off the main thread and stores the
 * reply in scoreJson. It posts what 4 on a reply or what 1 on null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class TicketOrderScoreThread extends Thread {
    final TicketOrderAty activity;

    TicketOrderScoreThread(TicketOrderAty aty) {
        this.activity = aty;
    }

    @Override
    public void run() {
        // When this exchange succeeds, the handler parses the same pointsInput as the used points.
        this.activity.scoreJson = ApiClient.exchangeScore(this.activity.pointsInput);
        Message msg = this.activity.handler.obtainMessage();
        if (this.activity.scoreJson != null) {
            msg.what = 4;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

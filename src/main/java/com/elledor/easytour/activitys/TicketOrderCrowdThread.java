package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

/**
 * Loads crowd types and the user's points for ticketId and ticketType using the user's uid; a
 * response is reported as what 2, null as 1.
 */
class TicketOrderCrowdThread extends Thread {
    final TicketOrderAty aactivity;

    TicketOrderCrowdThread(TicketOrderAty aty) {
        this.aactivity = aty;
    }

    @Override
    public void run() {
        this.aactivity.crowdJson = ApiClient.submitSubOrder(AppData.getUid(), this.aactivity.ticketId, this.aactivity.ticketType);
        Message msg = this.aactivity.handler.obtainMessage();
        if (this.aactivity.crowdJson != null) {
            msg.what = 2;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

/**
 * Loads crowd types and the user's points for ticketId and ticketType using the user's uid; a
 * response is reported as what 2, null as 1.
 */
class TicketOrderCrowdThread extends Thread {
    final TicketOrderAty activity;

    TicketOrderCrowdThread(TicketOrderAty aty) {
        this.activity = aty;
    }

    @Override
    public void run() {
        this.activity.crowdJson = ApiClient.submitSubOrder(AppData.getUid(), this.activity.ticketId, this.activity.ticketType);
        Message msg = this.activity.handler.obtainMessage();
        if (this.activity.crowdJson != null) {
            msg.what = 2;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

/**
 * Loads tickets for scenicId in the background and leaves the result in ticketJson for the
 * handler.
 */
class ScenicTicketLoadThread extends Thread {
    final ScenicTicketAty activity;

    ScenicTicketLoadThread(ScenicTicketAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        this.activity.ticketJson = ApiClient.getScenicTickets(this.activity.scenicId);
        Message msg = this.activity.handler.obtainMessage();
        // A null response is reported as what 1 (network error), anything else as what 0.
        if (this.activity.ticketJson != null) {
            msg.what = 0;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

/**
 * Loads tickets for spotName in the background and leaves the result in ticketJson for the
 * handler.
 */
class ScenicTicketLoadThread extends Thread {
    final ScenicTicketAty aactivity;

    ScenicTicketLoadThread(ScenicTicketAty activity) {
        this.aactivity = activity;
    }

    @Override
    public void run() {
        super.run();
        this.aactivity.ticketJson = ApiClient.getScenicTickets(this.aactivity.spotName);
        Message msg = this.aactivity.handler.obtainMessage();
        // A null response is reported as what 1 (network error), anything else as what 0.
        if (this.aactivity.ticketJson != null) {
            msg.what = 0;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

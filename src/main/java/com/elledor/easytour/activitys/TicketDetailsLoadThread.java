package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class TicketDetailsLoadThread extends Thread {
    final TicketDetailsAty activity;

    TicketDetailsLoadThread(TicketDetailsAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // ticketType "0" loads the regular ticket detail, any other value the group ticket detail;
        // the handler applies the same test for its price label.
        if (this.activity.ticketType.equals("0")) {
            this.activity.detailJson = ApiClient.getTicketInfo(this.activity.ticketId);
        } else {
            this.activity.detailJson = ApiClient.getGroupTicketInfo(this.activity.ticketId);
        }
        // A null response is what 1, anything else what 0.
        Message msg = this.activity.handler.obtainMessage();
        if (this.activity.detailJson != null) {
            msg.what = 0;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

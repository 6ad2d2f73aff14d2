package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class TicketDetailsLoadThread extends Thread {
    final TicketDetailsAty aactivity;

    TicketDetailsLoadThread(TicketDetailsAty activity) {
        this.aactivity = activity;
    }

    @Override
    public void run() {
        super.run();
        // ticketType "0" loads the regular ticket detail, any other value the group ticket detail;
        // the handler applies the same test for its price label.
        if (this.aactivity.ticketType.equals("0")) {
            this.aactivity.detailJson = ApiClient.getTicketInfo(this.aactivity.ticketId);
        } else {
            this.aactivity.detailJson = ApiClient.getGroupTicketInfo(this.aactivity.ticketId);
        }
        // A null response is what 1, anything else what 0.
        Message msg = this.aactivity.handler.obtainMessage();
        if (this.aactivity.detailJson != null) {
            msg.what = 0;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

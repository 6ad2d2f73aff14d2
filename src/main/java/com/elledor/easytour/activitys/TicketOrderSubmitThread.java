package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

class TicketOrderSubmitThread extends Thread {
    final TicketOrderAty aactivity;

    TicketOrderSubmitThread(TicketOrderAty aty) {
        this.aactivity = aty;
    }

    @Override
    public void run() {
        // Numbers are sent in Java string form, e.g. unitPrice 58.0 becomes "58.0"; crowdId comes
        // from the handler's what 2 branch.
        this.aactivity.orderJson = ApiClient.submitOrder(AppData.getUid(), this.aactivity.ticketId, this.aactivity.ticketName, this.aactivity.ticketType, TicketOrderAty.subtotal+"", TicketOrderAty.unitPrice+"", TicketOrderAty.ticketCount+"", this.aactivity.contactName, this.aactivity.contactPhone, AppData.getSessionId(), TicketOrderAty.usedPoints+"", this.aactivity.couponCode, TicketOrderAty.crowdId);
        Message msg = this.aactivity.handler.obtainMessage();
        // A response is reported as what 0, null as what 1.
        if (this.aactivity.orderJson != null) {
            msg.what = 0;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

/*
 * Submits the ticket order off the main thread with the user's uid and session, the ticket, the
 * contact details, the price figures, the used points, the coupon code and the chosen crowdId. The
 * reply goes to orderJson and what 0 is posted, or what 1 if the reply is null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

class TicketOrderSubmitThread extends Thread {
    final TicketOrderAty activity;

    TicketOrderSubmitThread(TicketOrderAty aty) {
        this.activity = aty;
    }

    @Override
    public void run() {
        // Numbers are sent in Java string form, e.g. unitPrice 58.0 becomes "58.0"; crowdId comes
        // from the handler's what 2 branch.
        this.activity.orderJson = ApiClient.submitOrder(AppData.getUid(), this.activity.ticketId, this.activity.ticketName, this.activity.ticketType, TicketOrderAty.subtotal+"", TicketOrderAty.unitPrice+"", TicketOrderAty.ticketCount+"", this.activity.contactName, this.activity.contactPhone, AppData.getSessionId(), TicketOrderAty.usedPoints+"", this.activity.couponCode, TicketOrderAty.crowdId);
        Message msg = this.activity.handler.obtainMessage();
        if (this.activity.orderJson != null) {
            msg.what = 0;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

/*
 * Sends couponCode for exchange off the main thread and stores the reply in couponJson. It posts
 * what 3 on a reply or what 1 on null, and TicketOrderHandler handles both.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class TicketOrderCouponThread extends Thread {
    final TicketOrderAty activity;

    TicketOrderCouponThread(TicketOrderAty aty) {
        this.activity = aty;
    }

    @Override
    public void run() {
        this.activity.couponJson = ApiClient.exchangeCoupon(this.activity.couponCode);
        Message msg = this.activity.handler.obtainMessage();
        if (this.activity.couponJson != null) {
            msg.what = 3;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

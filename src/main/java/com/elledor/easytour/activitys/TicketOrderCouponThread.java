package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

/**
 * Checks couponCode on the server; a response is reported as what 3, a null result as the shared
 * network-error code 1.
 */
class TicketOrderCouponThread extends Thread {
    final TicketOrderAty aactivity;

    TicketOrderCouponThread(TicketOrderAty aty) {
        this.aactivity = aty;
    }

    @Override
    public void run() {
        this.aactivity.couponJson = ApiClient.exchangeCoupon(this.aactivity.couponCode);
        Message msg = this.aactivity.handler.obtainMessage();
        if (this.aactivity.couponJson != null) {
            msg.what = 3;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

/*
 * Fetches the order named by activity.orderId off the main thread and posts what 0, or what 1 on a
 * null reply, to resultHandler.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class OrderLoadThread extends Thread {
	final OrderDetailsAty activity;

	OrderLoadThread(OrderDetailsAty act) {
		this.activity = act;
	}

	@Override
	public void run() {
		// Stored before the message is sent so the handler can read it.
		activity.orderJson = ApiClient.getOrderInfo(activity.orderId);
		Message msg = activity.resultHandler.obtainMessage();
		if (activity.orderJson != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

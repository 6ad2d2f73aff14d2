package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;

/**
 * Receives the pay client's answer. Whether an order is paid is the server's word, so the order is
 * simply loaded again; no answer of the client marks it paid here.
 */
class PayResultHandler extends Handler {
	final OrderDetailsAty activity;

	PayResultHandler(OrderDetailsAty act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissDialog();
		activity.loadThread = new OrderLoadThread(activity);
		LoadingDialog.show(activity.context, "");
		activity.loadThread.start();
	}
}

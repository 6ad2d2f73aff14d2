/*
 * Fetches the user's coupons off the main thread and tells MyYouHuiHandler the outcome: what 0
 * with couponJson set, or what 1 when the call returned null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class MyYouHuiLoadThread extends Thread {
	final MyYouHuiAty activity;

	MyYouHuiLoadThread(MyYouHuiAty myYouHuiAty) {
		activity = myYouHuiAty;
	}

	@Override
	public void run() {
		// The reply is stored on the activity before the message is sent, so the handler can read
		// it.
		activity.couponJson = ApiClient.getCoupons(AppData.getUid());
		Message msg = activity.handler.obtainMessage();
		if (activity.couponJson != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

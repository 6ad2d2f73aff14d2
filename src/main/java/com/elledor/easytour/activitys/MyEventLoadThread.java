/*
 * Fetches the activity list into the event screen's eventJson and posts what 0 to its handler, or
 * what 1 when the call returned null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class MyEventLoadThread extends Thread {
	final MyEventAty activity;

	MyEventLoadThread(MyEventAty myEventAty) {
		activity = myEventAty;
	}
	@Override
	public void run() {
		super.run();
		activity.eventJson = ApiClient.getActivityList();
		Message msg = activity.handler.obtainMessage();
		if (activity.eventJson != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

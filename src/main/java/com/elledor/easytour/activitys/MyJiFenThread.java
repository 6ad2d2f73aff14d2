package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class MyJiFenThread extends Thread {
	final MyJiFenAty activity;

	MyJiFenThread(MyJiFenAty myJiFenAty) {
		activity = myJiFenAty;
	}
	
	/**
	 * Loads the user's profile, whose score is the user's total points, into jifenJson: what 0, or 1
	 * when no answer came.
	 */
	@Override
	public void run() {
		activity.jifenJson = ApiClient.getUserInfo(AppData.getUid(), AppData.getSessionId());
		Message msg = activity.handler.obtainMessage();
		msg.what = activity.jifenJson != null ? 0 : 1;
		msg.sendToTarget();
	}
}

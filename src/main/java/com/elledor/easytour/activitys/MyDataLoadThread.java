/*
 * Fetches the signed-in user's profile, using the stored uid and session id, into the profile
 * screen's profileJson, then posts what 0 to its handler, or what 1 when nothing came back.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class MyDataLoadThread extends Thread {
	final MyDataAty activity;

	MyDataLoadThread(MyDataAty activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		// 获取数据
		activity.profileJson = ApiClient.getUserInfo(AppData.getUid(),
				AppData.getSessionId());
		Message msg = activity.handler.obtainMessage();
		if (activity.profileJson != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

/*
 * Fetches the signed-in user's info into userInfoJson and posts code 22 to the profile page's
 * handler, or 21 when the reply is null; both codes dismiss the loading dialog.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class MyNickpageLoadInfoThread extends Thread {
	final MyNickpageAty activity;

	MyNickpageLoadInfoThread(MyNickpageAty myNickpageAty) {
		activity = myNickpageAty;
	}
	
	@Override
	public void run() {
		activity.userInfoJson = ApiClient.getUserInfo(AppData.getUid(), AppData.getSessionId());
		Message msg = activity.handler.obtainMessage();
		if (activity.userInfoJson != null) {
			msg.what = 22;
			msg.sendToTarget();
		} else {
			msg.what = 21;
			msg.sendToTarget();
		}
	}
}

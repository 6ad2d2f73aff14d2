/*
 * Sends the activity's signature text for the stored uid to the update call, stores the reply in
 * signResult and posts 20, or 21 when the reply is null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class MyNickpageSignThread extends Thread {
	final MyNickpageAty activity;

	MyNickpageSignThread(MyNickpageAty myNickpageAty) {
		activity = myNickpageAty;
	}
	
	@Override
	public void run() {
		activity.signResult = ApiClient.updateUserExplain(AppData.getUid(), activity.signature);
		Message msg = activity.handler.obtainMessage();
		if (activity.signResult != null) {
			msg.what = 20;
			msg.sendToTarget();
		} else {
			msg.what = 21;
			msg.sendToTarget();
		}
	}
}

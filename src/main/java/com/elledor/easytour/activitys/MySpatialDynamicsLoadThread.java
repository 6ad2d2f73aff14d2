/*
 * Fetches one page of the feed for the stored uid and hands the reply to the handler through
 * dynamicsJson with code 0. The activity's page field must be set before the thread starts, since
 * run reads it once.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class MySpatialDynamicsLoadThread extends Thread {
	final MySpatialDynamicsAty activity;

	MySpatialDynamicsLoadThread(MySpatialDynamicsAty mySpatialDynamicsAty) {
		activity = mySpatialDynamicsAty;
	}
	
	@Override
	public void run() {
		// Loads the activity's page; a null response becomes what 1, which closes the
		// screen.
		activity.dynamicsJson = ApiClient.getFeelList(AppData.getUid(), activity.page);
		Message msg = activity.handler.obtainMessage();
		if (activity.dynamicsJson != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

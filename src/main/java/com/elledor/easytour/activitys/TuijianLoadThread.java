/*
 * Fetches the crowd list and the recommended tickets for the current category into the activity,
 * then signals the handler.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class TuijianLoadThread extends Thread {

	final TuijianAty activity;

	TuijianLoadThread(TuijianAty act) {
		this.activity = act;
	}

	@Override
	public void run() {
		super.run();
		activity.crowdJson = ApiClient.getCrowdList();
		activity.resultJson = ApiClient.getRecommendedTickets(activity.category);
		Message message = activity.handler.obtainMessage();
		// Code 0 is sent only when both replies arrived; a null in either gives code 1, the
		// network error toast.
		if ((activity.resultJson != null) && (activity.crowdJson != null)) {
			message.what = 0;
			message.sendToTarget();
		} else {
			message.what = 1;
			message.sendToTarget();
		}
	}

}

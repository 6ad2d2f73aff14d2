/*
 * Searches tickets by the activity's keyword, passing 1 where the recommended screen passes 0, and
 * stores the reply in infoJson. The handler then gets code 3 to show results, or 1 when the reply
 * is null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class TuangouSearchThread extends Thread {

	final TuangouAty activity;

	TuangouSearchThread(TuangouAty act) {
		this.activity = act;
	}

	@Override
	public void run() {
		activity.infoJson = ApiClient.searchTickets(activity.keyword, 1);
		Message message = activity.handler.obtainMessage();
		if (activity.infoJson != null) {
			message.what = 3;
			message.sendToTarget();
		} else {
			message.what = 1;
			message.sendToTarget();
		}
	}

}

/*
 * Searches tickets for the activity's keyword, passing 0 where the group-buy search passes 1, and
 * keeps the reply in infoJson. It sends code 3, or code 1 if the reply is null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class TuijianSearchThread extends Thread {

	final TuijianAty activity;

	TuijianSearchThread(TuijianAty act) {
		this.activity = act;
	}

	@Override
	public void run() {
		activity.infoJson = ApiClient.searchTickets(activity.keyword, 0);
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

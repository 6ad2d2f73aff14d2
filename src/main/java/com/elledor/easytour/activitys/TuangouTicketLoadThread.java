/*
 * Reloads only the group-buy tickets for the newly chosen category into resultJson. It sends code
 * 2, which clears and refills the existing list, or code 1 when the reply is null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class TuangouTicketLoadThread extends Thread {

	final TuangouAty activity;

	TuangouTicketLoadThread(TuangouAty act) {
		this.activity = act;
	}

	@Override
	public void run() {
		super.run();
		activity.resultJson = ApiClient.getGroupTickets(activity.category);
		Message message = activity.handler.obtainMessage();
		if (activity.resultJson != null) {
			message.what = 2;
			message.sendToTarget();
		} else {
			message.what = 1;
			message.sendToTarget();
		}
	}

}

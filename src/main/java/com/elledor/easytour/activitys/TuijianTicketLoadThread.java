/*
 * Refreshes the recommended tickets after a crowd change and sends code 2, which clears and
 * refills the list.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class TuijianTicketLoadThread extends Thread {

	final TuijianAty activity;

	TuijianTicketLoadThread(TuijianAty act) {
		this.activity = act;
	}

	@Override
	public void run() {
		super.run();
		activity.crowdJson = ApiClient.getCrowdList();
		activity.resultJson = ApiClient.getRecommendedTickets(activity.category);
		Message message = activity.handler.obtainMessage();
		// The crowd list is fetched again, and both replies must be non-null for code 2, though
		// the handler's code 2 reads only resultJson.
		if ((activity.resultJson != null) && (activity.crowdJson != null)) {
			message.what = 2;
			message.sendToTarget();
		} else {
			message.what = 1;
			message.sendToTarget();
		}
	}

}

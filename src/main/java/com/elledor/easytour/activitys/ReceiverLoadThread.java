/*
 * Runs the full first load for ScenicSpotsAty on behalf of its Receiver. It resets the area and
 * theme, fetches themes, open cities and the scenic list in turn, and posts what 0 or 1 to the
 * activity's handler.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class ReceiverLoadThread extends Thread {
	final ScenicSpotsAty.Receiver receiver;

	ReceiverLoadThread(ScenicSpotsAty.Receiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		ScenicSpotsAty activity = receiver.activity;
		// An empty area and theme ask for every scenic spot.
		activity.cityId = "";
		activity.themeId = "";
		// The three calls run one after another on this thread.
		activity.themeJson = ApiClient.getScenicThemes();
		activity.cityJson = ApiClient.getOpenCities();
		activity.ticketJson = ApiClient.getScenicsByTheme(activity.cityId, activity.themeId);
		Message msg = activity.handler.obtainMessage();
		// All three replies must be non-null, since the handler's message 0 reads each of them;
		// any null gives what 1.
		if (activity.themeJson != null && activity.cityJson != null && activity.ticketJson != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

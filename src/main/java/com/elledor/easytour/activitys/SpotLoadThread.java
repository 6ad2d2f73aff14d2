package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class SpotLoadThread extends Thread {
	final ScenicSpotsAty activity;

	SpotLoadThread(ScenicSpotsAty act) {
		this.activity = act;
	}

	@Override
	public void run() {
		// A search keyword looks in the chosen area; without one the area and theme filter the list.
		if (activity.keyword == null) {
			activity.ticketJson = ApiClient.getScenicsByTheme(activity.cityId, activity.themeId);
		} else {
			activity.ticketJson = ApiClient.searchScenic(activity.cityId, activity.keyword);
		}
		Message msg = activity.handler.obtainMessage();
		if (activity.ticketJson != null) {
			msg.what = 2;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

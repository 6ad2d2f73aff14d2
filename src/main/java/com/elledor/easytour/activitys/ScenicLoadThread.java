/*
 * Fetches the scenic spot named by activity.scenicId off the main thread and posts what 0, or what
 * 1 on a null reply, to the activity's handler.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class ScenicLoadThread extends Thread {
	final ScenicDetailsAty activity;

	ScenicLoadThread(ScenicDetailsAty act) {
		this.activity = act;
	}

	@Override
	public void run() {
		activity.detailJson = ApiClient.getScenicInfo(activity.scenicId);
		Message msg = activity.handler.obtainMessage();
		if (activity.detailJson != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

/*
 * Fetches the order list for the stored uid, with 0 as the second argument, into orderJson, then
 * posts what 0 to the handler, or what 1 when the reply is null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class MyMenPiaoOrderLoadThread extends Thread {
	final MyMenPiaoOrderAty activity;

	MyMenPiaoOrderLoadThread(MyMenPiaoOrderAty myMenPiaoOrderAty) {
		activity = myMenPiaoOrderAty;
	}
	
	@Override
	public void run() {
		activity.orderJson = ApiClient.getOrderList(AppData.getUid(), 0);
		Message msg = activity.handler.obtainMessage();
		if (activity.orderJson != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

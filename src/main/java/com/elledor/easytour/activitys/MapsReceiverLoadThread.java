/*
 * Background load started through the map screen's Receiver: it fetches recommended tickets into
 * the screen's data field, then posts what 0 to its handler, or what 1 when the result is null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class MapsReceiverLoadThread extends Thread {
	final MapsAty.Receiver receiver;

	MapsReceiverLoadThread(MapsAty.Receiver receiver) {
		this.receiver = receiver;
	}
	
	public void run() {
		receiver.mapsAty.data = ApiClient.getRecommendedTickets("");
		Message msg = receiver.mapsAty.handler.obtainMessage();
		if (receiver.mapsAty.data != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

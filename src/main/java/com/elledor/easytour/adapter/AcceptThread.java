/*
 * Sends an accept answer, code "1", for one system message off the UI thread and reports the
 * outcome to the adapter's handler.
 */
package com.elledor.easytour.adapter;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

class AcceptThread extends Thread {

	private final int index;
	final AcceptClickListener owner;

	AcceptThread(AcceptClickListener owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		super.run();
		// The reply is stored on the adapter before posting, so the handler can read it; a null
		// reply becomes what 1.
		owner.owner.response = ApiClient.answerSystemMessage(AppData.getSessionId(), owner.owner.messages.get(index).name, "1");
		Message msg = owner.owner.handler.obtainMessage();
		if (owner.owner.response != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

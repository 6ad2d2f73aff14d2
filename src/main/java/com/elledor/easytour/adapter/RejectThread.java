/*
 * Sends a reject answer, code "2", for one system message off the UI thread, then posts what 0 to
 * the adapter's handler if a reply came back and 1 if not.
 */
package com.elledor.easytour.adapter;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

class RejectThread extends Thread {

	private final int index;
	final RejectClickListener owner;

	RejectThread(RejectClickListener owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		super.run();
		// The reply is stored on the adapter before posting, so the handler can read it.
		owner.adapter.response = ApiClient.answerSystemMessage(AppData.getSessionId(), owner.adapter.messages.get(index).name, "2");
		Message msg = owner.adapter.handler.obtainMessage();
		if (owner.adapter.response != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

/*
 * Sends the ignore answer for one message off the UI thread. It stores the reply in the adapter
 * and then signals the adapter's handler: what 0 if a reply came back, what 1 if the reply was
 * null.
 */
package com.elledor.easytour.adapter;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class IgnoreThread extends Thread {
	
	final IgnoreMessageClickListener listener;
	
	private final int position;

	IgnoreThread(IgnoreMessageClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void run() {
		super.run();
		// The reply is written to the shared adapter field before the message is sent, so the
		// handler reads this reply.
		listener.adapter.response = ApiClient.answerSystemMessage(AppData.getSessionId(), listener.adapter.messages.get(position).name, "3");
		Message msg = listener.adapter.handler.obtainMessage();
		if (listener.adapter.response != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

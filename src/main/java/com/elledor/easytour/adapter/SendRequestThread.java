/*
 * Sends one friend request with the session id, target id and verification text off the UI thread,
 * then reports to the adapter's handler.
 */
package com.elledor.easytour.adapter;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

class SendRequestThread extends Thread {

	private final String uid, content;
	final FriendAddAdapter owner;

	SendRequestThread(FriendAddAdapter owner, String uid, String content) {
		this.owner = owner;
		this.uid = uid;
		this.content = content;
	}

	@Override
	public void run() {
		// result is set before the message is posted, so the handler sees this reply; null becomes
		// what 1.
		owner.result = ApiClient.requestFriend(AppData.getSessionId(), uid, content);
		Message msg = owner.handler.obtainMessage();
		if (owner.result != null) {
			msg.what = 0;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

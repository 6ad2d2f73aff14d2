/*
 * Polls the server for friend messages on a background thread every ten seconds while state is 0.
 * It passes each non-null JSON reply to MainAty.refreshHandler, which handles it on that handler's
 * thread. The loop runs until the static running flag is cleared or an exception ends it.
 */
package com.elledor.easytour.api;

import android.os.Message;

import com.elledor.easytour.activitys.MainAty;
import com.elledor.easytour.app.AppData;

import org.json.JSONObject;

public class MessagePollThread extends Thread {
	public static int state = 0;
	public static boolean running = true;

	public MessagePollThread() {
		running = true;
		// The constructor starts a separate Thread that wraps this object, so run executes there
		// without start being called on this instance.
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			while (running) {
				switch (state) {
				case 0:
					fetchMessages();
					break;
				}
				// Clearing running stops the loop only after the current sleep ends, up to ten
				// seconds later.
				Thread.sleep(10 * 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fetchMessages() {
		JSONObject json = ApiClient.getFriendMessages(AppData
				.getSessionId());
		if (json != null) {
			Message msg = MainAty.refreshHandler
					.obtainMessage();
			msg.obj = json;
			msg.sendToTarget();
		}
	}
}

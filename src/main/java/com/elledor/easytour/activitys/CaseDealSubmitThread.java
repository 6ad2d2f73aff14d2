/*
 * Sends the case deal action and the note text to the server on its own thread, then posts the
 * reply to the activity's handler with what 1, which marks it as a deal result rather than a
 * details load.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

import org.json.JSONObject;

class CaseDealSubmitThread extends Thread {

	final CaseDealActivity activity;
	private final String action;

	CaseDealSubmitThread(CaseDealActivity activity, String action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1;

		// "id" was set by CaseDetailClickListener. The request sends the constructor action and the
		// current noteEdit text.
		String aboutId = activity.getIntent().getStringExtra("id");
		JSONObject jsonObject = ApiClient
				.dealDreamProgram(aboutId, AppData
				.getSessionId(), this.action, this.activity.noteEdit.getText()
				.toString());

		// A null reply is still posted; the handler then only dismisses the loading dialog.
		msg.obj = jsonObject;
		activity.handler.sendMessage(msg);

	}
}

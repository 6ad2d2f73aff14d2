/*
 * Fetches the case details with the current session id on its own thread and posts the JSON to the
 * activity's handler.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

import org.json.JSONObject;

class CaseDetailLoadThread extends Thread {

	final CaseDealActivity activity;
	private final String caseId;

	CaseDetailLoadThread(CaseDealActivity activity, String caseId) {
		this.activity = activity;
		this.caseId = caseId;
	}

	@Override
	public void run() {
		JSONObject jsonObject = ApiClient.getDreamProgramInfo(AppData
				.getSessionId(), this.caseId);

		// A fresh Message has what 0, which routes it to the handler's detail-rendering branch
		// instead of the deal-result branch.
		Message msg = new Message();
		msg.obj = jsonObject;
		activity.handler.sendMessage(msg);

	}
}

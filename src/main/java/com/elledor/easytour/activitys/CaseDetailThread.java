package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

import org.json.JSONObject;

/**
 * Fetches one case's detail off the main thread and posts the raw response, which may be null, in
 * msg.obj.
 */
class CaseDetailThread extends Thread {
    final CaseActivity aactivity;

    private final String caseId;

    CaseDetailThread(CaseActivity caseActivity, String id) {
        this.aactivity = caseActivity;
        this.caseId = id;
    }
    @Override
    public void run() {
        JSONObject json = ApiClient.getDreamProgramList(AppData.getSessionId(), caseId);
        Message msg = new Message();
        msg.obj = json;
        this.aactivity.handler.sendMessage(msg);
    }
}

package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

import org.json.JSONObject;

/**
 * Fetches one dream plan's programme list off the main thread and posts the raw response, which
 * may be null, in msg.obj.
 */
class CaseListLoadThread extends Thread {
    final CaseActivity activity;

    private final String dreamId;

    CaseListLoadThread(CaseActivity caseActivity, String id) {
        this.activity = caseActivity;
        this.dreamId = id;
    }
    @Override
    public void run() {
        JSONObject json = ApiClient.getDreamProgramList(AppData.getSessionId(), dreamId);
        Message msg = new Message();
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

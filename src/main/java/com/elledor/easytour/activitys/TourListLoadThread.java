/*
 * Fetches the dream list for the current session off the main thread and sends the reply, which
 * may be null, to the handler as msg.obj.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

import org.json.JSONObject;

class TourListLoadThread extends Thread {
    final TourListActivity activity;

    TourListLoadThread(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONObject json = ApiClient.getDreamList(AppData.getSessionId());
        Message msg = new Message();
        msg.obj = json;
        this.activity.handler.sendMessage(msg);
    }
}

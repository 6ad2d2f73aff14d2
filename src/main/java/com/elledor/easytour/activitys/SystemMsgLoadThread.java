package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

/**
 * Fetches system messages for the current user into msgJson, then signals what 0 on a response or
 * 1 on null.
 */
class SystemMsgLoadThread extends Thread {
    final SystemMsgAty aactivity;

    SystemMsgLoadThread(SystemMsgAty aty) {
        this.aactivity = aty;
    }

    @Override
    public void run() {
        this.aactivity.msgJson = ApiClient.getNewSystemMessages(AppData.getSessionId());
        Message msg = this.aactivity.handler.obtainMessage();
        if (this.aactivity.msgJson != null) {
            msg.what = 0;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

/*
 * Fetches new system messages for the current session off the main thread and stores the reply in
 * msgJson. It then posts what 0 if a reply came back, or what 1 if it was null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

class SystemMsgLoadThread extends Thread {
    final SystemMsgAty activity;

    SystemMsgLoadThread(SystemMsgAty aty) {
        this.activity = aty;
    }

    @Override
    public void run() {
        // msgJson is written before the message is sent, so the handler reads the finished value.
        this.activity.msgJson = ApiClient.getNewSystemMessages(AppData.getSessionId());
        Message msg = this.activity.handler.obtainMessage();
        if (this.activity.msgJson != null) {
            msg.what = 0;
            msg.sendToTarget();
            return;
        }
        msg.what = 1;
        msg.sendToTarget();
    }
}

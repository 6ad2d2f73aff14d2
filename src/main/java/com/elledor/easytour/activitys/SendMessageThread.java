/*
 * Background thread that sends one message text to the activity's toId under the current session.
 * It stores the reply in replyJson, then posts 0 on a reply or 1 when it is null. The text is
 * fixed at construction, so later edits to the input do not change what is sent.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class SendMessageThread extends Thread {
    final ChatAty activity;
    private final String content;

    SendMessageThread(ChatAty activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        // 发送数据
        activity.replyJson = ApiClient.sendMessage(AppData.getSessionId(),
                activity.toId, content);
        // 返回给主线程处理消息
        Message m = activity.handler.obtainMessage();
        if (activity.replyJson != null) {
            m.what = 0;
            m.sendToTarget();
        } else {
            m.what = 1;
            m.sendToTarget();
        }
    }
}

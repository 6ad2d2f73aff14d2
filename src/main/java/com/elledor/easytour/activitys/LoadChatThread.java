package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class LoadChatThread extends Thread {
    final ChatAty activity;

    LoadChatThread(ChatAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 提取数据
        activity.messagesJson = ApiClient.getNewMessages(AppData.getSessionId(), activity.toId);
        // 返回给handler处理消息
        Message m = activity.handler.obtainMessage();
        // messagesJson is assigned before posting, so the handler reads this result. A null
        // response posts 11 (network error), otherwise 10.
        if (activity.messagesJson != null) {
            m.what = 10;
            m.sendToTarget();
        } else {
            m.what = 11;
            m.sendToTarget();
        }
    }
}

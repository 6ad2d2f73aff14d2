/*
 * Timer task whose every run calls the chat activity's loadMessages on the timer's thread.
 */
package com.elledor.easytour.activitys;

import java.util.TimerTask;

class ChatRefreshTask extends TimerTask {
    final ChatAty activity;

    ChatRefreshTask(ChatAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMessages();
    }
}

/*
 * Click listener that forwards every click, whatever view was clicked, to the chat activity's
 * sendMessage method.
 */
package com.elledor.easytour.activitys;

import android.view.View;

class ChatClickListener implements View.OnClickListener {
    final ChatAty activity;

    ChatClickListener(ChatAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendMessage();
    }
}

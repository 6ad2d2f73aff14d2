/*
 * Handles a friend-message poll reply. On status 0 with a non-empty "list", it sets
 * MessagePollThread.state to 1, shows the chat avatar and broadcasts the
 * "com.elledor.easytour.friend" action.
 */
package com.elledor.easytour.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elledor.easytour.api.MessagePollThread;

import org.json.JSONObject;

class FriendMessagePollHandler extends Handler
{

    @Override
    public void handleMessage(Message message)
    {
        JSONObject reply = (JSONObject)message.obj;
        switch(reply.optInt("status"))
        {
        case 0:
            // optString gives "" for a missing key, so a missing list and an empty string both
            // skip the notification.
            if(!reply.optString("list").equals(""))
            {
                MessagePollThread.state = 1;
                EasyTourNetMainAty.chatAvatar.setVisibility(View.VISIBLE);
                MainAty.parentContext.sendBroadcast(new Intent("com.elledor.easytour.friend"));
            }
            break;
        }
    }

    FriendMessagePollHandler()
    {
    }
}

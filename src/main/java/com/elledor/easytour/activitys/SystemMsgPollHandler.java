/*
 * Handles a poll reply for system messages. When the status is 0 and the reply carries a list, it
 * sets PollingThread.state to 1, shows MainAty's message icon and posts a notification; other
 * replies are ignored. It works only through MainAty's static fields.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elledor.easytour.api.NotificationHelper;
import com.elledor.easytour.api.PollingThread;

import org.json.JSONObject;

class SystemMsgPollHandler extends Handler
{

    @Override
    public void handleMessage(Message message)
    {
        // obj must be a JSONObject reply.
        JSONObject reply = (JSONObject)message.obj;
        switch(reply.optInt("status"))
        {
        default:
            break;

        case 0:
            // A list that is present triggers the alert even if it is empty.
            if(reply.optJSONArray("list") != null)
            {
                PollingThread.state = 1;
                MainAty.sysMsgIcon.setVisibility(View.VISIBLE);
                // Uses MainAty's static context, notification manager and intent, with an empty
                // title.
                NotificationHelper.showNotification(MainAty.parentContext, MainAty.nm, MainAty.intent, "", "\u4F60\u6709\u65B0\u6D88\u606F\uFF0C\u8BF7\u70B9\u51FB\u67E5\u770B");
            }
            break;
        }
    }

    /**
     * Built with no looper argument, so it binds to the thread that creates it, and that thread
     * needs a looper.
     */
    SystemMsgPollHandler()
    {
    }
}

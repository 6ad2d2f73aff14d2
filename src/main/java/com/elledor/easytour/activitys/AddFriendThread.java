/*
 * Runs a friend search with the activity's token and query off the UI thread, then reports to the
 * activity's handler. The response is stored in activity.jsonResult before the message is sent so
 * the handler can read it. The message is what 0 for a non-null response and 1 when the call
 * returned null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class AddFriendThread extends Thread
{

    @Override
    public void run()
    {
        activity.jsonResult = ApiClient.searchFriend(activity.token, query);
        Message message = activity.handler.obtainMessage();
        if(activity.jsonResult != null)
        {
            message.what = 0;
            message.sendToTarget();
        } else
        {
            message.what = 1;
            message.sendToTarget();
        }
    }

    final AddFriendAty activity;
    private final String query;

    AddFriendThread(AddFriendAty activity, String query)
    {
        super();
        this.activity = activity;
        this.query = query;
    }
}

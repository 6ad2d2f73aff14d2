/*
 * Sends the activity's username and password to the login call on a background thread and keeps
 * the response in jsonResult. It then posts what 0 to the handler if a response arrived, or 1 if
 * the call returned null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class LoginThread extends Thread
{

    @Override
    public void run()
    {
        activity.jsonResult = ApiClient.login(activity.username, activity.password);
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

    final LoginAty activity;

    LoginThread(LoginAty loginaty)
    {
        super();
        activity = loginaty;
    }
}

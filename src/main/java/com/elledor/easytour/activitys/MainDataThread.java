/*
 * Repeats the login with the credentials saved in MainAty on a background thread. It posts what 0
 * to uiHandler only when a response arrives; when the call returns null, no message is sent and
 * the menu keeps its current state.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class MainDataThread extends Thread
{

    @Override
    public void run()
    {
        activity.loginJson = ApiClient.login(activity.savedUsername, activity.savedPassword);
        Message message = activity.uiHandler.obtainMessage();
        if(activity.loginJson != null)
        {
            message.what = 0;
            message.sendToTarget();
        }
    }

    final MainAty activity;

    MainDataThread(MainAty mainaty)
    {
        super();
        activity = mainaty;
    }
}

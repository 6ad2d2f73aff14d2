package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class MainDataThread extends Thread
{

    @Override
    public void run()
    {
        activity.cachedObjectF = ApiClient.login(activity.savedUsername, activity.savedPassword);
        Message message = activity.uiHandler.obtainMessage();
        if(activity.cachedObjectF != null)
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

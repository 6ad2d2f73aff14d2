/*
 * Posts the activity's content under the current user id on a background thread and keeps the
 * response in jsonResult. It then messages the activity's handler with what 10 for a non-null
 * response or 11 for none.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

class LaunchDataThread extends Thread
{

    @Override
    public void run()
    {
        activity.jsonResult = ApiClient.postFeel(AppData.getUid(), activity.content);
        Message message = activity.handler.obtainMessage();
        if(activity.jsonResult != null)
        {
            message.what = 10;
            message.sendToTarget();
        } else
        {
            message.what = 11;
            message.sendToTarget();
        }
    }

    final LaunchSpatialAty activity;

    LaunchDataThread(LaunchSpatialAty launchspatialaty)
    {
        super();
        activity = launchspatialaty;
    }
}

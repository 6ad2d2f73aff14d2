/*
 * Uploads the activity's image on a background thread through its upload manager and stores the
 * returned value in extraPath. No message is sent, so completion shows only through that field or
 * the thread itself.
 */
package com.elledor.easytour.activitys;

import java.util.Map;

class HttpRequestThread extends Thread
{

    @Override
    public void run()
    {
        activity.extraPath = activity.uploadManager.upload(activity.imagePath, activity.uploadType, "http://www.service.example/interface/interface.php", params);
    }

    final LaunchSpatialAty activity;
    private final Map params;

    HttpRequestThread(LaunchSpatialAty activity, Map params)
    {
        super();
        this.activity = activity;
        this.params = params;
    }
}

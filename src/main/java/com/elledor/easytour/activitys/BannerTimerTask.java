/*
 * Drives the banner carousel from a timer thread by posting message 1, with the dot index in arg1,
 * to uiHandler.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask
{

    @Override
    public void run()
    {
        // Example with 3 banners: currentDot 3 wraps to 0, dot 0 is posted, and currentDot becomes
        // 1.
        if(activity.currentDot == bannerCount)
            activity.currentDot = 0;
        Message message = activity.uiHandler.obtainMessage(1, activity.currentDot, 0);
        activity.currentDot = activity.currentDot + 1;
        activity.uiHandler.sendMessage(message);
    }

    final MainAty activity;
    int bannerCount;

    BannerTimerTask(MainAty mainaty)
    {
        super();
        activity = mainaty;
        // The count is fixed here, so galleryBitmaps must already be filled before the task is
        // built.
        bannerCount = activity.galleryBitmaps.length;
    }
}

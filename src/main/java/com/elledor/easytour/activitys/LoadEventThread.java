/*
 * Background thread that fetches the event for eventId and stores the reply in eventJson before
 * posting. It posts 0 to the activity's handler on a reply and 1 when the reply is null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class LoadEventThread extends Thread {
    final EventDetailsAty activity;

    LoadEventThread(EventDetailsAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.eventJson = ApiClient.getActivityInfo(activity.eventId);
        Message m = activity.handler.obtainMessage();
        if (activity.eventJson != null) {
            m.what = 0;
            m.sendToTarget();
        } else {
            m.what = 1;
            m.sendToTarget();
        }
    }
}

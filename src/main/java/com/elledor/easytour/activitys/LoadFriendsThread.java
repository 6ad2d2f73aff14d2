package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class LoadFriendsThread extends Thread {
    /**
     * Holds the Receiver and reaches the activity through outer. Results go to outer.handler: 0
     * when friendsJson is set, 1 when the response is null.
     */
    final GoodFriendAty.Receiver activity;

    LoadFriendsThread(GoodFriendAty.Receiver receiver) {
        this.activity = receiver;
    }
    @Override
    public void run() {
        activity.outer.friendsJson = ApiClient.getFriendList(AppData.getSessionId());
        Message m = activity.outer.handler.obtainMessage();
        if (activity.outer.friendsJson != null) {
            m.what = 0;
            m.sendToTarget();
        } else {
            m.what = 1;
            m.sendToTarget();
        }
    }
}

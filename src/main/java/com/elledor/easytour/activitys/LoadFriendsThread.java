/*
 * Background thread that fetches the friend list for the current session. It stores the reply in
 * the outer activity's friendsJson before posting 0, or posts 1 when the reply is null, because
 * the handler reads the field back.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class LoadFriendsThread extends Thread {
    final GoodFriendAty.Receiver receiver;

    LoadFriendsThread(GoodFriendAty.Receiver receiver) {
        this.receiver = receiver;
    }
    @Override
    public void run() {
        receiver.outer.friendsJson = ApiClient.getFriendList(AppData.getSessionId());
        Message m = receiver.outer.handler.obtainMessage();
        if (receiver.outer.friendsJson != null) {
            m.what = 0;
            m.sendToTarget();
        } else {
            m.what = 1;
            m.sendToTarget();
        }
    }
}

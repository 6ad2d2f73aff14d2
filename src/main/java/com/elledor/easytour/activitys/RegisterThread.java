package com.elledor.easytour.activitys;

import com.elledor.easytour.api.ApiClient;

class RegisterThread extends Thread {
    final RegisterAty activity;

    RegisterThread(RegisterAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The reply (null on a network failure) goes to the handler as message 0.
        activity.handler.obtainMessage(0, ApiClient.registerUser(activity.username,
                activity.phoneNumber, activity.email, activity.password)).sendToTarget();
    }
}

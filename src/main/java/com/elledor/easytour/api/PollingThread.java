package com.elledor.easytour.api;

import android.os.Message;

import com.elledor.easytour.activitys.MainAty;
import com.elledor.easytour.app.AppData;

import org.json.JSONObject;

/**
 * **
 * PollingThread: 轮询新消息
 * **
 */

public class PollingThread extends Thread {
    public static boolean running = true;
    public static int state = 0;

    /**
     * Polling starts as soon as an instance is built, running this object's run on a new thread;
     * a new main screen polls again after an earlier one stopped polling when it was destroyed.
     */
    public PollingThread() {
        running = true;
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            // Clearing running ends the loop after the current sleep; an interrupt ends it through
            // the catch.
            while (PollingThread.running) {
                // Only state 0 fetches; any other value just sleeps.
                switch (state) {
                    case 0:
                        fetchAndPost();
                }
                Thread.sleep(10 * 1000);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void fetchAndPost() {
        JSONObject data = ApiClient.getNewSystemMessages(AppData.getSessionId());
        if (null != data) {
            Message message = MainAty.loadHandler.obtainMessage();
            message.obj = data;
            message.sendToTarget();
        }
    }
}

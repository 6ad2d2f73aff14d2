/*
 * Starts a new Timer that runs the heartbeat task at once and then every ten seconds; each start
 * call creates another timer.
 */
package com.elledor.easytour.api;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

public class ScheduleHelper {
    private Context context;

    public ScheduleHelper(Context c){
        this.context = c;
    }


    public static void start(){
        // 每10秒执行一次 HeartbeatTask
        TimerTask task = new HeartbeatTask();
        Timer timer = new Timer();
        timer.schedule(task, 0, 10 * 1000);
    }
}

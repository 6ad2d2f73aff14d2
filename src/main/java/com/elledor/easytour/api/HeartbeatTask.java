/*
 * Timer task printing a fixed marker line on each run.
 */
package com.elledor.easytour.api;

import java.util.TimerTask;

/**
 * **
 * 心跳TimerTask
 * **
 */
class HeartbeatTask extends TimerTask {

    @Override
    public void run() {
        System.out.println("******");
    }
}

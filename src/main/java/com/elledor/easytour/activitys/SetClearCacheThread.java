/*
 * Deletes the files under cacheDir off the main thread, waits two seconds, then sends message 0 so
 * the handler updates the screen.
 */
package com.elledor.easytour.activitys;

class SetClearCacheThread extends Thread {
    final SetAty activity;

    SetClearCacheThread(SetAty aty) {
        this.activity = aty;
    }

    @Override
    public void run() {
        try {
            activity.deleteFiles(activity.cacheDir, true);
            Thread.sleep(2000);
            activity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

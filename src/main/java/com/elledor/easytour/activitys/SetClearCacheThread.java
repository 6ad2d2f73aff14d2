package com.elledor.easytour.activitys;

class SetClearCacheThread extends Thread {
    final SetAty aactivity;

    SetClearCacheThread(SetAty aty) {
        this.aactivity = aty;
    }

    @Override
    public void run() {
        try {
            aactivity.deleteFiles(aactivity.cacheDir, true);
            // Keeps the loading state for two seconds after deletion before reporting.
            Thread.sleep(2000);
            aactivity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

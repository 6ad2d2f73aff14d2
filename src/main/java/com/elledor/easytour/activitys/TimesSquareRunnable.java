package com.elledor.easytour.activitys;

import android.util.Log;

/**
 * Runs after a configuration change, logs it and calls calendarPicker.fixDialogDimens().
 */
class TimesSquareRunnable implements Runnable {
    final TimesSquareActivity activity;

    TimesSquareRunnable(TimesSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("SampleTimesSquareActivity", "Config change done: re-fix the dimens!");
        this.activity.calendarPicker.fixDialogDimens();
    }
}

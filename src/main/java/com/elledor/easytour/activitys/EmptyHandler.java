/*
 * Message handler that discards every message it receives and does nothing with it.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

class EmptyHandler extends Handler {
    EmptyHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
    }
}

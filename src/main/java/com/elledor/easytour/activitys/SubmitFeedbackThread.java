/*
 * Background thread that submits the activity's feedback content. It stores the reply in
 * feedbackJson before posting, then posts 0 to the handler on a reply or 1 when the reply is null.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;

class SubmitFeedbackThread extends Thread {
    final FankuiAty activity;

    SubmitFeedbackThread(FankuiAty activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        super.run();
        activity.feedbackJson = ApiClient.sendFeedback(activity.content);
        Message m = activity.handler.obtainMessage();
        if (activity.feedbackJson != null) {
            m.what = 0;
            m.sendToTarget();
        } else {
            m.what = 1;
            m.sendToTarget();
        }
    }
}

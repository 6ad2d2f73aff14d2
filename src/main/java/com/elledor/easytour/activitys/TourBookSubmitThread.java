/*
 * Reads the dates, people count, budget and description from the booking form and submits them
 * with the session id off the main thread. It then sends an empty message so the handler inspects
 * requestJson.
 */
package com.elledor.easytour.activitys;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

class TourBookSubmitThread extends Thread {
    final TourBookActivity activity;

    TourBookSubmitThread(TourBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.requestJson = ApiClient.addDream(AppData.getSessionId(), this.activity.startDateEdit.getText().toString(), this.activity.endDateEdit.getText().toString(), this.activity.peopleCount, this.activity.budget, this.activity.contentEdit.getText().toString());
        this.activity.handler.sendMessage(this.activity.handler.obtainMessage());
    }
}

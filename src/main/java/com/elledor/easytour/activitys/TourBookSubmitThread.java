package com.elledor.easytour.activitys;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ApiClient;

class TourBookSubmitThread extends Thread {
    final TourBookActivity aactivity;

    TourBookSubmitThread(TourBookActivity activity) {
        this.aactivity = activity;
    }

    @Override
    public void run() {
        // Dates are sent exactly as typed in the edit fields, without parsing.
        this.aactivity.requestJson = ApiClient.addDream(AppData.getSessionId(), this.aactivity.startDateEdit.getText().toString(), this.aactivity.endDateEdit.getText().toString(), this.aactivity.peopleCount, this.aactivity.budget, this.aactivity.contentEdit.getText().toString());
        // The handler reads requestJson, so the message carries no payload.
        this.aactivity.handler.sendMessage(this.aactivity.handler.obtainMessage());
    }
}

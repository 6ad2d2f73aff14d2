package com.elledor.easytour.activitys;

import android.view.View;

/**
 * Close button; finishes the ticket screen.
 */
class ScenicTicketCloseListener implements View.OnClickListener {
    final ScenicTicketAty aactivity;

    ScenicTicketCloseListener(ScenicTicketAty scenicTicketAty) {
        this.aactivity = scenicTicketAty;
    }

    @Override
    public void onClick(View v) {
        this.aactivity.finish();
    }
}

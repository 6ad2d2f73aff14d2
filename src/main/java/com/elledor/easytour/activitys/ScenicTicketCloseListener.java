/*
 * Click listener that closes the ticket list screen by finishing the ScenicTicketAty it was built
 * with.
 */
package com.elledor.easytour.activitys;

import android.view.View;

class ScenicTicketCloseListener implements View.OnClickListener {
    final ScenicTicketAty activity;

    ScenicTicketCloseListener(ScenicTicketAty scenicTicketAty) {
        this.activity = scenicTicketAty;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}

/*
 * Opens TicketDetailsAty for the tapped ticket row, passing the row's label as "tid" and its score
 * as "tis", and slides the new screen in from the right.
 */
package com.elledor.easytour.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.elledor.easytour.R;

class ScenicTicketItemClickListener implements AdapterView.OnItemClickListener {
    final ScenicTicketAty activity;

    ScenicTicketItemClickListener(ScenicTicketAty scenicTicketAty) {
        this.activity = scenicTicketAty;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The activity's shared intent is reused, so extras put by earlier taps remain unless this
        // tap overwrites them.
        this.activity.intent.setClass(this.activity.context, TicketDetailsAty.class);
        this.activity.intent.putExtra("tid", this.activity.ticketList.get(position).label);
        this.activity.intent.putExtra("tis", this.activity.ticketList.get(position).score);
        this.activity.startActivity(this.activity.intent);
        this.activity.overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
    }
}

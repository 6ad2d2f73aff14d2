package com.elledor.easytour.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.elledor.easytour.R;
import com.elledor.easytour.model.TravelNote;

/**
 * Opens ticket details for the tapped row, passing its label as "tid" and its score as "tis".
 */
class ScenicTicketItemClickListener implements AdapterView.OnItemClickListener {
    final ScenicTicketAty aactivity;

    ScenicTicketItemClickListener(ScenicTicketAty scenicTicketAty) {
        this.aactivity = scenicTicketAty;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The activity's shared intent is reused, so extras from earlier taps remain unless the
        // same keys overwrite them.
        this.aactivity.intent.setClass(this.aactivity.context, TicketDetailsAty.class);
        this.aactivity.intent.putExtra("tid", ((TravelNote) this.aactivity.ticketList.get(position)).label);
        this.aactivity.intent.putExtra("tis", ((TravelNote) this.aactivity.ticketList.get(position)).score);
        this.aactivity.startActivity(this.aactivity.intent);
        this.aactivity.overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
    }
}

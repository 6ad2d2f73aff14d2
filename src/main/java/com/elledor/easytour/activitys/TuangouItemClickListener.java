/*
 * Opens the ticket details screen for the tapped group-buy row, sending its label as tid and its
 * score as tis through the activity's shared intent.
 */
package com.elledor.easytour.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.elledor.easytour.R;

class TuangouItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final TuangouAty activity;

	TuangouItemClickListener(TuangouAty act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.intent.setClass(activity.context, TicketDetailsAty.class);
		// position indexes items directly, so the list rows and items must stay in the same order.
		activity.intent.putExtra("tid", activity.items.get(position).label);
		activity.intent.putExtra("tis", activity.items.get(position).score);
		activity.startActivity(activity.intent);
		activity.overridePendingTransition(R.anim.new_dync_in_from_right,
				R.anim.new_dync_out_to_left);
	}

}

/*
 * Opens the event details screen for the tapped row, passing that row's EventItem id as the "id"
 * extra and sliding it in from the right.
 */
package com.elledor.easytour.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.elledor.easytour.R;

class MyEventItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	final MyEventAty activity;

	MyEventItemClickListener(MyEventAty myEventAty) {
		activity = myEventAty;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.intent.setClass(activity.context, EventDetailsAty.class);
		// position indexes the activity's events list, the same list the handler built the adapter
		// from.
		activity.intent.putExtra("id", activity.events.get(position).id);
		activity.startActivity(activity.intent);
		activity.overridePendingTransition(R.anim.new_dync_in_from_right,
				R.anim.new_dync_out_to_left);
	}
	
}

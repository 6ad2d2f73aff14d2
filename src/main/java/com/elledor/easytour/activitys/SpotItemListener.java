/*
 * Opens ScenicDetailsAty for the tapped scenic row, passing that row's id.
 */
package com.elledor.easytour.activitys;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class SpotItemListener implements AdapterView.OnItemClickListener {
	final ScenicSpotsAty activity;

	SpotItemListener(ScenicSpotsAty act) {
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.intent.setClass(activity.parentContext, ScenicDetailsAty.class);
		// position indexes categoryList, the list the scenic adapter shows.
		activity.intent.putExtra("id", activity.categoryList.get(position).id);
		// The transition below is applied through parentContext, which must be an Activity for the
		// cast to succeed.
		activity.startActivity(activity.intent);
		((Activity) activity.parentContext).overridePendingTransition(R.anim.new_dync_in_from_right,
				R.anim.new_dync_out_to_left);
	}
}

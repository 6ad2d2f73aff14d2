package com.elledor.easytour.activitys;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final ScenicSpotsAty activity;

	SearchClickListener(ScenicSpotsAty act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		// An empty search box goes back to the unfiltered list.
		String text = activity.searchEdit.getText().toString();
		activity.keyword = text.equals("") ? null : text;
		activity.startLoadThread();
	}
}

/*
 * Opens the area popup of ScenicSpotsAty whenever the view it is attached to is clicked.
 */
package com.elledor.easytour.activitys;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
	final ScenicSpotsAty activity;

	FilterClickListener(ScenicSpotsAty act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showAreaPopup();
	}
}

/*
 * Calls showSpotPopup on ScenicSpotsAty for each click.
 */
package com.elledor.easytour.activitys;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
	final ScenicSpotsAty activity;

	SelectClickListener(ScenicSpotsAty act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showSpotPopup();
	}
}

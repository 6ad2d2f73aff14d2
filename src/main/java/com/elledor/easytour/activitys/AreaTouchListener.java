package com.elledor.easytour.activitys;

import android.view.MotionEvent;
import android.view.View;

class AreaTouchListener implements View.OnTouchListener {
	final ScenicSpotsAty activity;

	AreaTouchListener(ScenicSpotsAty act) {
		activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The popup closes on outside touches by itself; the touch is left to the lists.
		return false;
	}
}

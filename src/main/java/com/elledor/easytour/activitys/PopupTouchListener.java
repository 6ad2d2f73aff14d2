/*
 * Dismisses the given popup on any touch of the view it is attached to.
 */
package com.elledor.easytour.activitys;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class PopupTouchListener implements View.OnTouchListener {
	final ScenicSpotsAty activity;
	private final PopupWindow popup;

	PopupTouchListener(ScenicSpotsAty act, PopupWindow popupWindow) {
		activity = act;
		popup = popupWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		popup.dismiss();
		// Returning false leaves the touch unconsumed, so the view still handles it.
		return false;
	}
}

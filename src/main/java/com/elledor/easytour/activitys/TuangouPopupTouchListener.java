/*
 * Closes the crowd filter popup on any touch it receives.
 */
package com.elledor.easytour.activitys;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

class TuangouPopupTouchListener implements View.OnTouchListener {

	final TuangouAty activity;
	private final PopupWindow popup;

	TuangouPopupTouchListener(TuangouAty act, PopupWindow popupWindow) {
		activity = act;
		popup = popupWindow;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		popup.dismiss();
		// Returning false leaves the touch unconsumed, so the touched view still handles it.
		return false;
	}

}

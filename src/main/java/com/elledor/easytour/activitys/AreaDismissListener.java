package com.elledor.easytour.activitys;

import android.widget.PopupWindow;

class AreaDismissListener implements PopupWindow.OnDismissListener {
	final ScenicSpotsAty activity;

	AreaDismissListener(ScenicSpotsAty act) {
		activity = act;
	}

	@Override
	public void onDismiss() {
		// The next popup starts again at the first level.
		activity.spotList.clear();
	}
}

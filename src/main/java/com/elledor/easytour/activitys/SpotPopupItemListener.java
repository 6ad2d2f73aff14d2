/*
 * Applies the theme chosen in the popup: it closes the popup, shows the theme name on the select
 * button and reloads the scenic list with that theme id.
 */
package com.elledor.easytour.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class SpotPopupItemListener implements AdapterView.OnItemClickListener {
	final ScenicSpotsAty activity;
	private final PopupWindow popup;

	SpotPopupItemListener(ScenicSpotsAty act, PopupWindow popWin) {
		activity = act;
		popup = popWin;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.dismiss();
		// The theme id ("" for all) filters the list.
		activity.selectButton.setText(activity.nameList.get(position).spotName);
		// content holds the id given as TravelNote's first argument when the theme list was built.
		activity.themeId = activity.nameList.get(position).content;
		activity.startLoadThread();
	}
}

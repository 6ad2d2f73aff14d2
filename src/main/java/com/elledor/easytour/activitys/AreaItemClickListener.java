package com.elledor.easytour.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final ScenicSpotsAty activity;
	private final PopupWindow popup;

	AreaItemClickListener(ScenicSpotsAty act, PopupWindow popWin) {
		activity = act;
		popup = popWin;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// cityId holds the chosen city's id, the city_id the list is loaded for.
		activity.cityId = activity.spotList.get(position).content;
		popup.dismiss();
		activity.startLoadThread();
	}
}

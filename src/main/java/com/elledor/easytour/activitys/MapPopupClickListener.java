/*
 * Opens the scenic details screen when a map popup is tapped, using the popup's snippet text as
 * the id.
 */
package com.elledor.easytour.activitys;

import android.app.Activity;

import com.baidu.mapapi.map.PopupClickListener;
import com.elledor.easytour.R;

class MapPopupClickListener implements PopupClickListener {
	final MapsAty activity;

	MapPopupClickListener(MapsAty mapsAty) {
		activity = mapsAty;
	}
	
	public void onClickedPopup(int index) {
		String title = activity.popTitle.getText().toString();
		String id = activity.popSnippet.getText().toString();
		System.out.println("-------------------JQ" + title + id);
		// The tap index is ignored; the id comes from the snippet text, and a snippet of "-1"
		// opens nothing.
		if(!id.equals("-1")){			
			activity.mapIntent.setClass(activity.parentContext, ScenicDetailsAty.class);
			activity.mapIntent.putExtra("id", id);
			activity.startActivity(activity.mapIntent);
			((Activity) activity.parentContext).overridePendingTransition(R.anim.new_dync_in_from_right,
					R.anim.new_dync_out_to_left);
		}
	}
}

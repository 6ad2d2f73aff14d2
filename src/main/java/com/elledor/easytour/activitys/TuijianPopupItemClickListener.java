/*
 * Reacts to a crowd chosen in the filter popup by closing the popup. If the choice differs from
 * the button label, it shows the choice, stores it in category and calls refreshRecommend.
 */
package com.elledor.easytour.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class TuijianPopupItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final TuijianAty activity;
	private final PopupWindow popup;

	TuijianPopupItemClickListener(TuijianAty act, PopupWindow popWin) {
		activity = act;
		popup = popWin;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		popup.dismiss();
		// Choosing the entry already on the button, for example 全部 again, skips the reload.
		if (!activity.selectButton.getText().toString()
				.equals(activity.popItems.get(position).startDate)) {
			activity.selectButton.setText(activity.popItems.get(position).startDate);
			activity.category = activity.popItems.get(position).content;
			activity.refreshRecommend();
		}
	}

}

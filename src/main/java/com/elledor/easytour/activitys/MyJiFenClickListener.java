/*
 * Opens the points screen from the main screen only when a session id is stored; with an empty
 * session id it shows a toast instead.
 */
package com.elledor.easytour.activitys;

import android.app.Activity;
import android.view.View;

import com.elledor.easytour.R;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.app.AppData;

class MyJiFenClickListener implements android.view.View.OnClickListener {
	final MainAty activity;

	MyJiFenClickListener(MainAty mainAty) {
		activity = mainAty;
	}
	public void onClick(View v) {
		// MainAty's static intent and context are used for the launch, while startActivity goes
		// through the stored activity.
		if(!AppData.getSessionId().equals("")){
			MainAty.intent.setClass(MainAty.parentContext, MyJiFenAty.class);
			activity.startActivity(MainAty.intent);
			((Activity) MainAty.parentContext).overridePendingTransition(R.anim.new_dync_in_from_right,
					R.anim.new_dync_out_to_left);
		}else{
			ToastUtil.showShort(MainAty.parentContext, "您还未登录，请先登录");
		}
	}
}

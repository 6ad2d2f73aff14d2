/*
 * Shows the points loaded by the points thread: what 0 sets jifenText from the reply's list score
 * when status is 0, and any other status leaves it unchanged; what 1 toasts a network error.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.ToastUtil;

class MyJiFenHandler extends Handler {
	
	final MyJiFenAty activity;

	MyJiFenHandler(MyJiFenAty myJiFenAty) {
		activity = myJiFenAty;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The user's total points as the server reports them.
			if (activity.jifenJson.optInt("status") == 0) {
				activity.jifenText.setText(activity.jifenJson.optJSONObject("list").optString("score"));
			}
			break;
		case 1:
			ToastUtil.showNetworkError(activity);
			break;
		default:
			break;
		}
	}
}

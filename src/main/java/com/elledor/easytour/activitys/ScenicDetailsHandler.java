/*
 * Shows a scenic spot's details in ScenicDetailsAty once ScenicLoadThread reports. Message 0 with
 * reply status 0 fills the texts and loads the thumbnail with a fade-in listener. Any other status
 * shows a notice and closes the screen. Message 1 shows a network error and keeps the screen open.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class ScenicDetailsHandler extends Handler {
	final ScenicDetailsAty activity;

	ScenicDetailsHandler(ScenicDetailsAty act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		// The thread posts this message as its last step, so interrupting here only sets its flag.
		activity.loadThread.interrupt();
		switch (msg.what) {
		case 0:
			if (activity.detailJson.optInt("status") == 0) {
				activity.infoJson = activity.detailJson.optJSONObject("list");
				activity.nameText.setText(activity.infoJson.optString("name"));
				activity.addressText.setText(activity.infoJson.optString("address"));
				activity.levelText.setText(activity.infoJson.optString("level"));
				activity.openTimeText.setText(activity.infoJson.optString("open_time"));
				activity.descriptionText.setText(activity.infoJson.optString("description"));
				activity.trafficText.setText(activity.infoJson.optString("traffic"));
				activity.imageLoader.displayImage(activity.infoJson.optString("thumb"), activity.picImage,
						activity.displayOptions, new ScenicDetailsAty.FadeInImageListener());
			} else {
				ToastUtil.showShort(activity.context, "没有信息");
				activity.finish();
			}
			break;
		case 1:
			ToastUtil.showNetworkError(activity.context);
			break;
		}
	}
}

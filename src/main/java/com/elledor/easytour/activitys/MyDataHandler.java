/*
 * Applies the results of the profile screen's load and save threads on the handler's thread. What
 * 0 follows a load: a status of 0 copies the profile fields into the activity's original* fields
 * and the form, while statuses 1 to 3 toast and close the screen. What 1 means a null reply from
 * either thread and closes the screen. What 2 follows a save and, on status 0, puts the form back
 * into read-only mode.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class MyDataHandler extends Handler {
	final MyDataAty activity;

	MyDataHandler(MyDataAty activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		// Every message ends a request, so the loading dialog is dismissed before any branch runs.
		LoadingDialog.dismiss();

		switch (msg.what) {

		case 0:
			activity.loadThread.interrupt();
			// Status values not listed here fall through with no UI change, and the screen stays
			// open.
			switch (activity.profileJson.optInt("status")) {
			case 0:
				activity.profile = activity.profileJson.optJSONObject("list");
				activity.originalUsername = activity.profile.optString("username");
				activity.originalName = activity.profile.optString("nickname");
				activity.originalPhone = activity.profile.optString("mobile");
				activity.originalEmail = activity.profile.optString("email");
				activity.originalAddress = activity.profile.optString("address");
				activity.sex = activity.profile.optString("sex");
				activity.originalAge = activity.profile.optString("age");

				// A sex value other than 0, 1 or 2 leaves all three radio buttons as they were.
				if (activity.sex.equals("0")) {
					activity.sexSecretRadio.setChecked(true);
				} else if (activity.sex.equals("1")) {
					activity.sexBoyRadio.setChecked(true);
				} else if (activity.sex.equals("2")) {
					activity.sexGirlRadio.setChecked(true);
				}

				activity.ageEdit.setText(activity.originalAge);
				activity.usernameEdit.setText(activity.originalUsername);
				activity.phoneEdit.setText(activity.originalPhone);
				activity.emailEdit.setText(activity.originalEmail);
				activity.nameEdit.setText(activity.originalName);
				activity.addressEdit.setText(activity.originalAddress);
				break;

			case 1:
				ToastUtil.showShort(activity.context, "数据不存在");
				activity.finish();
				break;

			case 2:
				ToastUtil.showShort(activity.context, "用户id不正确");
				activity.finish();
				break;

			case 3:
				ToastUtil.showShort(activity.context, "登陆失效");
				activity.finish();
				break;

			}
			break;

		case 1:
			activity.loadThread.interrupt();
			ToastUtil.showNetworkError(activity.context);
			activity.finish();
			break;
		case 2:
			switch (activity.saveResult.optInt("status")) {
			case 0:

				ToastUtil.showShort(activity.context, "修改成功");

				// Setting readOnly and relabelling the button return the screen to view mode; the
				// edits are disabled and the sex radios made unclickable to match.
				activity.readOnly = true;

				activity.saveButton.setText("编辑");

				activity.phoneEdit.setEnabled(false);
				activity.emailEdit.setEnabled(false);
				activity.addressEdit.setEnabled(false);
				activity.ageEdit.setEnabled(false);
				activity.nameEdit.setEnabled(false);

				activity.sexBoyRadio.setClickable(false);
				activity.sexGirlRadio.setClickable(false);
				activity.sexSecretRadio.setClickable(false);
				
				break;
			case 1:
				ToastUtil.showShort(activity.context, "修改失败1");
				break;
			case 2:
				ToastUtil.showShort(activity.context, "修改失败2");
				break;
			case 3:
				ToastUtil.showShort(activity.context, "修改失败3");
				break;
			case 4:
				ToastUtil.showShort(activity.context, "修改失败4");
				break;
			case 5:
				ToastUtil.showShort(activity.context, "修改失败5");
				break;
			case 6:
				ToastUtil.showShort(activity.context, "修改失败6");
				break;
			case 7:
				ToastUtil.showShort(activity.context, "修改失败7");
				break;
			}
			break;
		}
	}
}

/*
 * Routes LaunchSpatialAty's message codes. Code 1 triggers submitPost, codes 2 and 10 carry a
 * publish response whose status picks the toast, and code 11 reports a network failure. Status 0
 * shows a success toast and finishes the activity, while any other handled status only toasts.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SpatialHandler extends Handler {

		final LaunchSpatialAty activity;

		SpatialHandler(LaunchSpatialAty aty) {
			activity = aty;
		}

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:

				activity.submitPost();

				break;

			case 2:

				LoadingDialog.dismiss();
				// For code 2 the response arrives as msg.obj text and is kept in extraPath before
				// it is parsed.
				activity.extraPath = msg.obj.toString();
				System.out.println("" + activity.extraPath);
				JSONObject extra;
				try {
					extra = new JSONObject(activity.extraPath);

					int state = extra.optInt("status");

					switch (state) {
					case 0:// 返回此代码，说明发表成功，退出发表界面

						ToastUtil.showShort(activity.context, "恭喜您，发表成功！");

						activity.finish();

						break;

					case 1:
						ToastUtil.showShort(activity.context, "");
						break;
					case 2:

						ToastUtil.showShort(activity.context, "");
						break;
					case 3:
						ToastUtil.showShort(activity.context,
								"抱歉，图片类型不允许上传!");
						break;
					case 4:
						ToastUtil.showShort(activity.context, "");
						break;
					}

				} catch (JSONException e) {

					// Unparseable text is only logged; the dialog is already closed and the screen
					// stays open.
					e.printStackTrace();
				}
				break;

			case 10:

				LoadingDialog.dismiss();

				// Code 10 reads the response the activity already stored in jsonResult rather than
				// the message.
				int status = activity.jsonResult.optInt("status");
				switch (status) {
				case 0:// 返回此代码，说明发表成功，退出发表界面
					ToastUtil.showShort(activity.context, "恭喜您，发表成功！");
					activity.finish();
					break;

				case 1:
					ToastUtil.showShort(activity.context, "");
					break;
				case 2:

					ToastUtil.showShort(activity.context, "");
					break;
				case 3:
					ToastUtil.showShort(activity.context, "抱歉，图片类型不允许上传!");
					break;
				case 4:
					ToastUtil.showShort(activity.context, "");
					break;
				}

				break;

			case 11:
				LoadingDialog.dismiss();
				ToastUtil.showNetworkError(activity.context);
				break;
			}

			super.handleMessage(msg);
		}
	}

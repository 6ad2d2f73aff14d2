/*
 * Applies the results of the profile page's worker threads on the handler's thread, keyed by
 * message code. Code 1 hands a photo path to the activity for display and upload, 2 reports the
 * upload reply, 20 the signature update, 21 a null reply from the info or signature thread, 22 the
 * loaded user info, and 100 shows the stored avatar bitmap.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.DeviceUtil;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MyNickpageHandler extends Handler {
	final MyNickpageAty activity;

	MyNickpageHandler(MyNickpageAty myNickpageAty) {
		activity = myNickpageAty;
	}
	
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 1:
			// msg.obj must be non-null here; its string form is taken as the photo path.
			String path = msg.obj.toString();
			activity.showAndUploadPhoto(path);
			break;

		case 2:
			LoadingDialog.dismiss();
			String text = "响应码：" + msg.arg1 + "\n响应信息：" + msg.obj + "\n耗时：" + DeviceUtil.elapsedSeconds() + "秒";
			// The upload reply is kept in uploadResult and parsed as JSON; text that isn't JSON
			// only prints a stack trace, and an unlisted status shows nothing.
			activity.uploadResult = msg.obj.toString();
			System.out.println("图片路径" + activity.uploadResult);
			try {
				switch (new JSONObject(activity.uploadResult).optInt("status")) {
				case 0:
					ToastUtil.showShort(activity.context, "恭喜您，上传头像成功！");
					break;
				case 1:
					ToastUtil.showShort(activity.context, "抱歉，上传头像失败请重新上传!");
					break;
				case 2:
					ToastUtil.showShort(activity.context, "登陆失效，请重启程序");
					break;
				case 3:
					ToastUtil.showShort(activity.context, "抱歉，文件类型不允许上传!");
					break;
				case 4:
					ToastUtil.showShort(activity.context, "抱歉，上传头像失败请重新上传!");
					break;
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		case 20:				
			LoadingDialog.dismiss();
			switch (activity.signResult.optInt("status")) {
			case 0:
				ToastUtil.showShort(activity.context, "修改签名成功");
				// On success the root view takes focus, so the signature edit loses it, and the
				// saved text becomes the new explain value.
				activity.rootView.setFocusable(true); 
				activity.rootView.setFocusableInTouchMode(true); 
				activity.rootView.requestFocus();
				activity.rootView.requestFocusFromTouch();
				activity.explain = activity.explainEdit.getText().toString();
				break;
			case 1:	
				ToastUtil.showShort(activity.context, "修改签名失败，请重试");
				break;
			}
			break;
			
		case 21:
			LoadingDialog.dismiss();
			ToastUtil.showNetworkError(activity.context);
			break;
			
		case 22:	
			LoadingDialog.dismiss();
			
			switch (activity.userInfoJson.optInt("status")) {
			case 0:
				activity.userInfo = activity.userInfoJson.optJSONObject("list");
				activity.nameText.setText(activity.userInfo.optString("username"));
				
				activity.sex = activity.userInfo.optString("sex");
				// Sex 0, 1 and 2 pick the prefix before the age; any other value leaves sexAgeText
				// unchanged.
				if (activity.sex.equals("0")) {
					activity.sexAgeText.setText("保密 " + activity.userInfo.optString("age") + "岁");
				} else if (activity.sex.equals("1")) {
					activity.sexAgeText.setText("♂ " + activity.userInfo.optString("age") + "岁");
				} else if (activity.sex.equals("2")) {
					activity.sexAgeText.setText("♀ " + activity.userInfo.optString("age") + "岁");
				}
				

				activity.explain = activity.userInfo.optString("explain");
				activity.explainEdit.setText(activity.explain);
				
				activity.imageLoader.displayImage(activity.userInfo.optString("photo"), activity.avatarImage, activity.displayOptions);  
				break;
			}
			
			break;
		case 100:			
			activity.avatarImage.setImageBitmap(activity.avatarBitmap);
			break;
		}
		// Every code, handled or not, is also passed on to the base Handler.
		super.handleMessage(msg);
	}
}

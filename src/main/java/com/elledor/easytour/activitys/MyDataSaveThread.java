/*
 * Saves the profile form: the current name, email, phone, address and age texts and the activity's
 * sex field go to the edit-user call, and the reply lands in saveResult.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

class MyDataSaveThread extends Thread {
	final MyDataAty activity;

	MyDataSaveThread(MyDataAty activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveResult = ApiClient.editUserInfo(AppData.getUid(),AppData.getSessionId(), activity.nameEdit.getText().toString(),activity.emailEdit.getText().toString(), activity.phoneEdit.getText().toString(), activity.addressEdit.getText().toString(), activity.ageEdit.getText().toString(), activity.sex);
		Message msg = activity.handler.obtainMessage();
		// A reply posts what 2; a null reply posts what 1, which closes the screen like a failed
		// load.
		if (activity.saveResult != null) {
			msg.what = 2;
			msg.sendToTarget();
		} else {
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}

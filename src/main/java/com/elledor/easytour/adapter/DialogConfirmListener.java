/*
 * Confirms the add-friend dialog by sending the typed verification text to the row's id, or asks
 * for text when none was entered.
 */
package com.elledor.easytour.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class DialogConfirmListener implements View.OnClickListener {

	private final EditText input;
	private final String uid;
	final FriendAddAdapter owner;

	DialogConfirmListener(FriendAddAdapter owner, EditText input, String uid) {
		this.owner = owner;
		this.input = input;
		this.uid = uid;
	}

	@Override
	public void onClick(View v) {
		// Empty input shows a toast and sends nothing; otherwise a loading dialog opens, and the
		// adapter's handler dismisses it when the request thread reports back.
		String textString = input.getText().toString();
		if (!TextUtils.isEmpty(textString)) {
			LoadingDialog.show(owner.context, "正在发送请求…");
			owner.sendRequest(uid, textString);
		} else
			ToastUtil.showShort(owner.context, "请输入验证信息");
	}

}

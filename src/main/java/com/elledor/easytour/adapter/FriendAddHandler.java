/*
 * Runs on the adapter's looper thread to report an add-friend request: it always closes the
 * loading dialog, then shows a toast chosen by the reply's status, or a network error when the
 * reply was null.
 */
package com.elledor.easytour.adapter;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class FriendAddHandler extends Handler {

	final FriendAddAdapter owner;

	FriendAddHandler(FriendAddAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 0: {
			// optInt yields 0 when status is missing, so such a reply counts as success; only 0
			// closes the add dialog, which leaves it open for a retry after 1 or -99.
			int s = owner.result.optInt("status");
			switch (s) {
			case 0:
				ToastUtil.showShort(owner.context, "好友请求发送成功，等待对方同意");
				owner.dialog.dismiss();
				break;
			case 1:
				ToastUtil.showShort(owner.context, "好友请求发送失败，请重试");
				break;
			case -99:
				ToastUtil.showShort(owner.context, "登录失效，请重新登录");
				break;
			default:
				break;
			}
		}
			break;
		case 1:
			ToastUtil.showNetworkError(owner.context);
			break;

		default:
			break;
		}
	}
}

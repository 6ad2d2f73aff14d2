/*
 * Runs on the looper of the thread that built the adapter and turns a background answer into UI
 * feedback. It first closes the loading dialog. For what 0 it reads the status from the adapter's
 * stored response; statuses 0 and 1 show a toast, remove the selected row from the activity's
 * static message list and refresh the activity's adapter. For what 1 it shows a network error.
 */
package com.elledor.easytour.adapter;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.activitys.SystemMsgAty;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class SysMsgHandler extends Handler {
	
	final SysMsgAdapter adapter;
	
	SysMsgHandler(SysMsgAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			// optInt returns 0 when status is missing, so such a reply is handled as success.
			int status = adapter.response.optInt("status");
			switch (status) {
			case 0:
				ToastUtil.showShort(adapter.context, "处理成功");
				// The row is removed by index, using the position saved when the button was
				// tapped.
				SystemMsgAty.messageList.remove(adapter.selectedPosition);
				SystemMsgAty.messageAdapter.notifyDataSetChanged();
				break;
			case -99:
				ToastUtil.showShort(adapter.context, "登录失效，请重新登录");
				break;
			case 1:
				ToastUtil.showShort(adapter.context, "你们已经是好友了");
				SystemMsgAty.messageList.remove(adapter.selectedPosition);
				SystemMsgAty.messageAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			break;
		case 1:
			ToastUtil.showNetworkError(adapter.context);
			break;
		default:
			break;
		}
	}
}

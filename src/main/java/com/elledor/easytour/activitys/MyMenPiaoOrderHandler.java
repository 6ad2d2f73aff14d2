/*
 * Builds the order list screen from the order-list reply on the handler's thread. With what 0 and
 * status 0, each entry of the reply's list becomes a Location built from tid, title, price,
 * add_time and status and is appended to the activity's orders; an empty list or any other status
 * shows a toast. A new adapter is set for every what 0 reply, so the list shows whatever orders
 * holds. What 1 toasts a network error and closes the screen.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.adapter.MyOrderAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.model.Location;

class MyMenPiaoOrderHandler extends Handler {
	
	final MyMenPiaoOrderAty activity;

	MyMenPiaoOrderHandler(MyMenPiaoOrderAty myMenPiaoOrderAty) {
		activity = myMenPiaoOrderAty;
	}
	
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			switch (activity.orderJson.optInt("status")) {
			case 0:
				activity.orderArray = activity.orderJson.optJSONArray("list");
				int len = activity.orderArray.length();
				if (len < 1) {
					ToastUtil.showShort(activity.context, "暂无门票订单");
				} else {
					for (int i = 0; i < len; i++) {
						activity.orderInfoJson = activity.orderArray.optJSONObject(i);
						activity.order = new Location(
								activity.orderInfoJson.optString("tid"),
								activity.orderInfoJson.optString("title"),
								activity.orderInfoJson.optString("price"),
								activity.orderInfoJson.optString("add_time"),
								activity.orderInfoJson.optString("status"));
						activity.orders.add(activity.order);
					}
				}
				break;
			default:
				ToastUtil.showShort(activity.context, "暂无门票订单");
			}
			activity.orderAdapter = new MyOrderAdapter(activity.context, activity.orders);
			activity.orderList.setAdapter(activity.orderAdapter);
			break;
		case 1:
			ToastUtil.showNetworkError(activity.context);
			activity.finish();
			break;

		default:
			break;
		}
	}
}

/*
 * Fills the order list screen from the order-list reply on the handler's thread. For what 0 with
 * status 0, each entry of the list becomes a Location from tid, title, price, add_time and status
 * and is appended to orders; an empty list or another status shows a toast. A new adapter over
 * orders is set for every what 0 reply, so earlier items stay listed. What 1 toasts a network
 * error and closes the screen; other codes only dismiss the dialog.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.adapter.MyOrderAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.model.Location;

class MyTuanGouOrderHandler extends Handler {
	
	final MyTuanGouOrderAty activity;

	MyTuanGouOrderHandler(MyTuanGouOrderAty myTuanGouOrderAty) {
		activity = myTuanGouOrderAty;
	}
	
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			switch (activity.orderJson.optInt("status")) {
			case 0:
				activity.orderArray = activity.orderJson.optJSONArray("list");
				if (activity.orderArray.length() < 1) {
					ToastUtil.showShort(activity.context, "暂无团购订单");
				} else {
					for (int i = 0; i < activity.orderArray.length(); i++) {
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
				ToastUtil.showShort(activity.context, "暂无团购订单");
			}
			activity.orderAdapter = new MyOrderAdapter(activity.context, activity.orders);
			activity.orderList.setAdapter(activity.orderAdapter);
			break;
		case 1:
			ToastUtil.showNetworkError(activity.context);
			activity.finish();
			break;
		}
	}
}

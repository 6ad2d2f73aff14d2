/*
 * Applies the recommended-tickets screen's background results on the handler's thread, reading the
 * JSON the threads left in the activity's fields. Code 0 fills the crowd filter list and creates
 * the ticket adapter, 2 replaces the tickets after a crowd change, 3 replaces them with search
 * results and 1 shows a network error.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.adapter.TicketListAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.model.TravelNote;

class TuijianHandler extends Handler {
	final TuijianAty activity;

	TuijianHandler(TuijianAty act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message message) {
		LoadingDialog.dismiss();
		// loadThread is interrupted on every message, including those sent by the refresh and
		// search threads.
		activity.loadThread.interrupt();

		switch (message.what) {

		case 0:
			// A missing status counts as 0 through optInt, so it is treated as success.
			if (activity.crowdJson.optInt("status") == 0) {
				activity.crowdArray = activity.crowdJson.optJSONArray("list");
				// The 全部 (all) entry is added before the server's crowds, so it comes ahead of
				// them in the popup.
				activity.item = new TravelNote("", "全部", "");
				activity.popItems.add(activity.item);
				for (int i = 0; i < activity.crowdArray.length(); ++i) {
					activity.crowdItemJson = activity.crowdArray.optJSONObject(i);
					activity.item = new TravelNote(
							activity.crowdItemJson.optString("id"),
							activity.crowdItemJson.optString("crowd_name"),
							activity.crowdItemJson.optString("sort_order"));
					activity.popItems.add(activity.item);
				}
			} else {
				ToastUtil.showShort(activity.context, "异常");
				activity.finish();
			}
			if (activity.resultJson.optInt("status") == 0) {
				activity.dataArray = activity.resultJson.optJSONArray("list");
				for (int index = 0; index < activity.dataArray.length(); index++) {
					activity.responseJson = activity.dataArray
							.optJSONObject(index);
					// Recommended rows use price and yyw_price and show start and end times as
					// labels, passing 0 as the last argument where the group-buy screen passes 1.
					activity.item = new TravelNote(
							activity.responseJson.optString("id"),
							activity.responseJson.optString("ticket_name"),
							activity.responseJson.optString("price"), activity.responseJson.optString("yyw_price"),
							"开始时间:" + activity.responseJson.optString("start_time"),
							"结束时间:" + activity.responseJson.optString("end_time"),
							"0");
					activity.items.add(activity.item);
				}
				// This is the only place the adapter is made; codes 2 and 3 call
				// notifyDataSetChanged on it and so rely on code 0 having arrived first.
				activity.dataAdapter = new TicketListAdapter(activity.context,
						activity.items);
				activity.listView.setAdapter(activity.dataAdapter);
			} else {
				// A failed ticket status closes the screen here, while on code 2 the same failure
				// only shows a toast.
				ToastUtil.showShort(activity.context, "此城市暂无推荐票务");
				activity.finish();
			}
			break;
		case 1:
			ToastUtil.showNetworkError(activity.context);
			break;
		case 2:
			// Clearing first means a failed status or an empty list leaves no tickets shown.
			activity.items.clear();
			if (activity.resultJson.optInt("status") == 0) {
				activity.dataArray = activity.resultJson.optJSONArray("list");
				for (int index = 0; index < activity.dataArray.length(); index++) {
					activity.responseJson = activity.dataArray
							.optJSONObject(index);
					activity.item = new TravelNote(
							activity.responseJson.optString("id"),
							activity.responseJson.optString("ticket_name"),
							activity.responseJson.optString("price"),activity.responseJson.optString("yyw_price"),
							"开始时间:" + activity.responseJson.optString("start_time"),
							"结束时间:" + activity.responseJson.optString("end_time"),
							"0");
					activity.items.add(activity.item);
				}
			} else {
				ToastUtil.showShort(activity.context, "无此类团购票务");
			}
			activity.dataAdapter.notifyDataSetChanged();
			break;
		case 3:
			activity.items.clear();
			if (activity.infoJson.optInt("status") == 0) {
				activity.extraArray = activity.infoJson.optJSONArray("list");
				for (int index = 0; index < activity.extraArray.length(); index++) {
					activity.dataJson = activity.extraArray
							.optJSONObject(index);
					activity.item = new TravelNote(
							activity.dataJson.optString("id"),
							activity.dataJson.optString("ticket_name"),
							activity.dataJson.optString("price"), activity.dataJson.optString("yyw_price"),
							"开始时间:" + activity.dataJson.optString("start_time"),
							"结束时间:" + activity.dataJson.optString("end_time"),
							"0");
					activity.items.add(activity.item);
				}
			} else {
				// The keyword is quoted into the toast; for example, beach gives
				// 没有搜索到关于“beach”的票务.
				ToastUtil.showShort(activity.context, "没有搜索到关于“" + activity.keyword
						+ "”的票务");

			}
			activity.dataAdapter.notifyDataSetChanged();
			break;
		}
	}
}

/*
 * Applies the group-buy screen's background results on the handler's thread; the threads store
 * JSON in the activity's fields and send only a what code. Code 0 fills the crowd filter list and
 * builds the ticket adapter, 2 replaces the tickets for a new crowd, 3 replaces them with search
 * results and 1 shows a network error.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.adapter.TicketListAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.model.TravelNote;

class TuangouHandler extends Handler {
	final TuangouAty activity;

	TuangouHandler(TuangouAty act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message message) {
		LoadingDialog.dismiss(); // 关闭加载对话框
		// Every message interrupts loadThread, whichever thread sent it.
		activity.loadThread.interrupt();

		switch (message.what) {

		case 0:
			// optInt gives 0 when status is missing, so a reply without status is handled as
			// success.
			if (activity.crowdJson.optInt("status") == 0) {
				activity.crowdArray = activity.crowdJson.optJSONArray("list");
				// An 全部 (all) entry heads the filter list, before the server's crowds.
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
					// Group-buy rows carry group and sold counts as prefixed labels and pass 1 as
					// the last argument, where the recommended screen passes 0; both screens use
					// TicketListAdapter.
					activity.item = new TravelNote(
							activity.responseJson.optString("id"),
							activity.responseJson.optString("ticket_name"),
							activity.responseJson.optString("market_price"),
							activity.responseJson.optString("ticket_price"),
							"成团数量:"
									+ activity.responseJson.optString("group_number"),
							"已售数量:"
									+ activity.responseJson.optString("sold_number"),
							"1");
					activity.items.add(activity.item);
				}
				// The adapter is created only here, so codes 2 and 3 need a code 0 message to have
				// been handled first.
				activity.dataAdapter = new TicketListAdapter(activity.context,
						activity.items);
				activity.listView.setAdapter(activity.dataAdapter);
			} else {
				ToastUtil.showShort(activity.context, "暂无团购票务");
				activity.finish();
			}
			break;
		case 1:
			ToastUtil.showNetworkError(activity.context);
			break;
		case 2:
			// The list is cleared before refilling, so a failed status leaves it empty, with only
			// the toast.
			activity.items.clear();
			if (activity.resultJson.optInt("status") == 0) {
				activity.dataArray = activity.resultJson.optJSONArray("list");
				for (int index = 0; index < activity.dataArray.length(); index++) {
					activity.responseJson = activity.dataArray
							.optJSONObject(index);
					activity.item = new TravelNote(
							activity.responseJson.optString("id"),
							activity.responseJson.optString("ticket_name"),
							activity.responseJson.optString("market_price"),
							activity.responseJson.optString("ticket_price"),
							"成团数量:"
									+ activity.responseJson.optString("group_number"),
							"已售数量:"
									+ activity.responseJson.optString("sold_number"),
							"1");
					activity.items.add(activity.item);
				}
			} else {
				ToastUtil.showShort(activity.context, "无此类团购票务");
			}
			// This redraws through the adapter that was made in code 0.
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
							activity.dataJson.optString("market_price"),
							activity.dataJson.optString("ticket_price"),
							"成团数量:"
									+ activity.dataJson.optString("group_number"),
							"已售数量:"
									+ activity.dataJson.optString("sold_number"),
							"1");
					activity.items.add(activity.item);
				}
			} else {
				// Example: keyword beach gives 没有搜索到关于“beach”的票务, with the list left empty.
				ToastUtil.showShort(activity.context, "没有搜索到关于“" + activity.keyword
						+ "”的票务");

			}
			activity.dataAdapter.notifyDataSetChanged();
			break;
		}
	}
}

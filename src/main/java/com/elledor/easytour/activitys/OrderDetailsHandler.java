/*
 * Fills OrderDetailsAty's fields from the order reply on the main thread after dismissing the
 * loading dialog. Message 0 with reply status 0 reads the order object under "list". Any other
 * reply status shows a notice and closes the screen. Message 1 shows a network error but leaves
 * the screen open.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

/**
 * Shows the order; only an unpaid order (status 0) keeps the pay button.
 */
class OrderDetailsHandler extends Handler {
	final OrderDetailsAty activity;

	OrderDetailsHandler(OrderDetailsAty act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			// This outer status belongs to the reply; the order's own status is read from "list"
			// below.
			if (activity.orderJson.optInt("status") == 0) {
				activity.detailJson = activity.orderJson.optJSONObject("list");
				int orderStatus = activity.detailJson.optInt("status");
				// orderStatus indexes this array; for example, 2 shows 线下付款.
				String[] statusNames = {"未付款", "已付款", "线下付款", "取消", "无效", "退货"};
				activity.statusText.setText(statusNames[orderStatus]);
				// The order id and total are kept on the activity as well as shown.
				activity.tradeNo = activity.detailJson.optString("id");
				activity.totalFee = activity.detailJson.optString("total");
				activity.numberText.setText(activity.tradeNo);
				activity.dateText.setText(activity.detailJson.optString("add_time"));
				activity.amountText.setText(activity.totalFee);
				activity.scenicNameText.setText(activity.detailJson.optString("scenic_name"));
				activity.ticketTypeText.setText(activity.detailJson.optString("crowd_name"));
				activity.ticketNumText.setText(activity.detailJson.optString("qty"));
				activity.payMethodText.setText(activity.detailJson.optString("pay_name"));
				activity.ticketHolderText.setText(activity.detailJson.optString("get_username"));
				activity.ticketCodeText.setText(activity.detailJson.optString("code"));
				activity.payButton.setVisibility(orderStatus == 0 ? View.VISIBLE : View.GONE);
			} else {
				ToastUtil.showShort(activity.context, "没有信息");
				activity.finish();
			}
			break;
		case 1:
			ToastUtil.showNetworkError(activity.context);
			break;
		}
	}
}

/*
 * Turns the coupon reply into rows on the main thread after dismissing the dialog: message 0
 * parses the list and sets a new CouponAdapter, and message 1 shows a network error and closes the
 * screen.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.adapter.CouponAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.model.Location;

/**
 * Coupon rows as CouponAdapter reads them: address the title, category the value, phone the status
 * text.
 */
class MyYouHuiHandler extends Handler {

	final MyYouHuiAty activity;

	MyYouHuiHandler(MyYouHuiAty myYouHuiAty) {
		activity = myYouHuiAty;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			// A nonzero reply status skips parsing, but an adapter is still set, so the list shows
			// empty.
			if (activity.couponJson.optInt("status") == 0) {
				activity.couponArray = activity.couponJson.optJSONArray("list");
				for (int i = 0; i < activity.couponArray.length(); i++) {
					activity.couponInfoJson = activity.couponArray.optJSONObject(i);
					activity.coupons.add(new Location(
							activity.couponInfoJson.optString("coupon_sn"),
							activity.couponInfoJson.optString("title"),
							activity.couponInfoJson.optString("coupon_price"),
							activity.couponInfoJson.optString("status")));
				}
			}
			// A fresh adapter is set on each message 0.
			activity.couponAdapter = new CouponAdapter(activity.context, activity.coupons);
			activity.couponList.setAdapter(activity.couponAdapter);
			break;
		case 1:
			ToastUtil.showNetworkError(activity.context);
			activity.finish();
			break;
		}
	}
}

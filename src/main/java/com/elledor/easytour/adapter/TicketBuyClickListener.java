/*
 * On a buy tap, opens the ticket order screen when a session id is present, passing four fields of
 * the row's item as extras. Otherwise it shows a toast and opens the login screen. Either way the
 * new screen slides in from the right.
 */
package com.elledor.easytour.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elledor.easytour.activitys.LoginAty;
import com.elledor.easytour.activitys.R;
import com.elledor.easytour.activitys.TicketOrderAty;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.app.AppData;

class TicketBuyClickListener implements android.view.View.OnClickListener {

	private final int position;
	
	final TicketListAdapter adapter;

	TicketBuyClickListener(TicketListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// An empty session id means no login; getSessionId must not return null here, or equals
		// throws.
		if (!AppData.getSessionId().equals("")) {// 直接进入支付
			intent.setClass(adapter.context, TicketOrderAty.class);
			// The order screen receives score, label, name and cover under these keys.
			intent.putExtra("tis", adapter.tickets.get(position).score);
			intent.putExtra("tid", adapter.tickets.get(position).label);
			intent.putExtra("tname", adapter.tickets.get(position).name);
			intent.putExtra("tprice", adapter.tickets.get(position).cover);
		} else {
			ToastUtil.showShort(adapter.context, "您还未登录，请先登录");
			intent.setClass(adapter.context, LoginAty.class);
		}
		// The cast that follows requires the adapter's context to be an Activity, not an
		// application context.
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(R.anim.new_dync_in_from_right,
				R.anim.new_dync_out_to_left);
	}

}

/*
 * Opens OrderDetailsAty for the tapped order, passing the row's id as the "orderid" extra and
 * sliding the new screen in.
 */
package com.elledor.easytour.activitys;

import android.view.View;
import android.widget.AdapterView;

import com.elledor.easytour.R;
import com.elledor.easytour.model.Location;

class MyTuanGouOrderItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	final MyTuanGouOrderAty activity;

	MyTuanGouOrderItemClickListener(MyTuanGouOrderAty myTuanGouOrderAty) {
		activity = myTuanGouOrderAty;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {			
		// This reuses the activity's single Intent, so putExtra with the same key replaces the id
		// left by an earlier tap.
		activity.intent.setClass(activity.context, OrderDetailsAty.class);
		// The order id is read from Location.name; MyTuanGouOrderHandler passes tid as the first
		// constructor argument.
		activity.intent.putExtra("orderid", ((Location) activity.orders.get(position)).name);
		activity.startActivity(activity.intent);
		activity.overridePendingTransition(R.anim.new_dync_in_from_right,
				R.anim.new_dync_out_to_left);			
	}
}

/*
 * Shows coupons, each held in a Location, as rows with title, value and status text, reusing
 * recycled rows through a tagged view holder.
 */
package com.elledor.easytour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elledor.easytour.activitys.R;
import com.elledor.easytour.model.Location;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private List<Location> coupons;
	private Context context;

	public CouponAdapter(Context context, List<Location> coupons) {
		this.coupons = coupons;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return this.coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public TextView titleText, valueText, statusText;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row inflates the coupon layout and caches its three text views in the holder tag,
		// so later binds skip the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_youhui, null);
			convertView.setTag(holder);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.item_youhui_title);
			holder.valueText = (TextView) convertView
					.findViewById(R.id.item_youhui_jiazhi);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.item_youhui_is);
		} else
			holder = (ViewHolder) convertView.getTag();
		// Location fields are reused here: address is the title, category the value and phone the
		// status.
		holder.titleText.setText(coupons.get(position).address);
		holder.valueText.setText(coupons.get(position).category);
		holder.statusText.setText(coupons.get(position).phone);

		return convertView;
	}
}

/*
 * Lists an order's ticket types with title, stock and a checkbox, and rounds money for the click
 * listener that recomputes prices when a type is chosen.
 */
package com.elledor.easytour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elledor.easytour.activitys.R;
import com.elledor.easytour.model.CrowdTicket;

import java.util.List;

public class TicketOrderAdapter extends BaseAdapter {

	/**
	 * Package-visible so TicketItemClickListener can read the chosen type's crowdId and price.
	 */
	List<CrowdTicket> tickets;
	private Context context;

	public TicketOrderAdapter(Context context, List<CrowdTicket> tickets) {
		this.context = context;
		this.tickets = tickets;
	}

	@Override
	public int getCount() {
		return this.tickets.size();
	}

	@Override
	public Object getItem(int position) {
		return this.tickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public TextView contentText;
		public CheckBox checkBox;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_ticket_order, null);
			convertView.setTag(holder);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.item_ticket_order_content);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.item_ticket_order_checkbox);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.contentText.setText(tickets.get(position).title+"(库存"+tickets.get(position).stock+")");
		// The checkbox mirrors each ticket's selected flag, so recycled rows stay correct after
		// notifyDataSetChanged.
		holder.checkBox.setChecked(tickets.get(position).selected);
		// With one type or none there is nothing to switch to, so the box can't be tapped;
		// otherwise a new listener is attached on each bind, so a recycled box acts on its current
		// position.
		if (tickets.size() <= 1) {
			holder.checkBox.setClickable(false);
		} else {
			holder.checkBox.setClickable(true);
			holder.checkBox
					.setOnClickListener(new TicketItemClickListener(this, position));}

		return convertView;
	}
	/**
	 * Rounds to two decimals, with halves going up: 3.456 * 100 = 345.6 rounds to 346, giving
	 * 3.46.
	 */
	double roundMoney(double source) {
		return Math.round(source * 100) / 100.0;
	}
}

/*
 * Binds ticket items to rows with a name, two prices, start and stop texts and a pay button. Each
 * bind attaches a TicketBuyClickListener for that row, which reads the adapter's list and context
 * when tapped.
 */
package com.elledor.easytour.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.elledor.easytour.activitys.R;
import com.elledor.easytour.model.TravelNote;

import java.util.List;

public class TicketListAdapter extends BaseAdapter {
	/**
	 * Package-private so that TicketBuyClickListener can read the item at its position when the
	 * button is tapped.
	 */
	List<TravelNote> tickets;
	Context context;

	public TicketListAdapter(Context context, List<TravelNote> ticketList) {
		this.tickets = ticketList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int position) {
		return tickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 重用convertView  
		TicketViewHolder holder = null;  
		// A new row inflates the layout and caches its six views in a holder set as the tag. A
		// recycled row reads the holder back instead.
		if (convertView == null) {
			// 加载视图并绑定数据
			holder = new TicketViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.scenic_ticket_item, null);
			convertView.setTag(holder);
			holder.nameView = (TextView) convertView.findViewById(R.id.scenic_ticket_item_name);
			holder.marketPriceView = (TextView) convertView.findViewById(R.id.scenic_ticket_item_marketprice);
			holder.ourPriceView= (TextView) convertView.findViewById(R.id.scenic_ticket_item_ourprice);
			holder.startView = (TextView) convertView.findViewById(R.id.scenic_ticket_item_start);
			holder.stopView = (TextView) convertView.findViewById(R.id.scenic_ticket_item_stop);
			holder.payButton = (Button) convertView.findViewById(R.id.scenic_ticket_item_subpay);
		} else {
			holder = (TicketViewHolder)convertView.getTag();
		}
		// The listener is replaced on every bind, so a recycled row buys the ticket now shown and
		// not the one it showed before.
		holder.payButton.setOnClickListener(new TicketBuyClickListener(this, position));
		holder.nameView.setText(tickets.get(position).name);
		// The item fields map to the row as follows: type fills the market price, cover fills our
		// price, tag fills start and keyword fills stop.
		holder.marketPriceView.setText(tickets.get(position).type);
		holder.ourPriceView.setText(tickets.get(position).cover);
		holder.startView.setText(tickets.get(position).tag);
		holder.stopView.setText(tickets.get(position).keyword);
		return convertView;
	}

	class TicketViewHolder {
		public TextView nameView;
		public TextView marketPriceView;
		public TextView ourPriceView;
		public TextView startView;
		public TextView stopView;
		public Button payButton;
	}
}

/*
 * Selects one ticket type on the order screen and recomputes the prices shown there from that
 * screen's static fields.
 */
package com.elledor.easytour.adapter;

import android.view.View;

import com.elledor.easytour.activitys.TicketOrderAty;

class TicketItemClickListener implements View.OnClickListener {

	private final int position;
	final TicketOrderAdapter adapter;

	TicketItemClickListener(TicketOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		// Exactly one entry ends up selected, the tapped one; notifyDataSetChanged then redraws
		// every checkbox to match.
		for (int i = 0; i < TicketOrderAty.ticketList.size(); i++) {
			if (i == position)
				TicketOrderAty.ticketList.get(i).selected = true;
			else
				TicketOrderAty.ticketList.get(i).selected = false;
		}
		TicketOrderAty.ticketAdapter.notifyDataSetChanged();
		TicketOrderAty.crowdId = adapter.tickets.get(position).crowdId;
		// parseDouble throws if the price text is null or not a number, and then no price below is
		// updated.
		TicketOrderAty.unitPrice = Double.parseDouble(adapter.tickets.get(position).price);
		TicketOrderAty.priceText.setText("￥" + TicketOrderAty.unitPrice);
		// Example: a unit price of 50 and a count of 2 give a subtotal of 100; with points 5 and
		// coupon 10 the payable total is 85. Only the deduction and the totals are rounded to
		// cents for display.
		TicketOrderAty.subtotal = TicketOrderAty.unitPrice* TicketOrderAty.ticketCount;
		TicketOrderAty.payable = TicketOrderAty.subtotal - TicketOrderAty.pointsAmount
				- TicketOrderAty.couponAmount;
		TicketOrderAty.totalPriceText.setText("票价:￥" + TicketOrderAty.subtotal
				+ "-抵扣价:￥" + adapter.roundMoney(TicketOrderAty.pointsAmount+TicketOrderAty.couponAmount) + "=总价:￥"
				+ adapter.roundMoney(TicketOrderAty.payable));
		TicketOrderAty.payPriceText.setText("订单总价:￥" + adapter.roundMoney(TicketOrderAty.payable));
	}

}

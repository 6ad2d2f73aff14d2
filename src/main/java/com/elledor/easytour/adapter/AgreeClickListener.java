package com.elledor.easytour.adapter;

import android.view.View;

class AgreeClickListener implements android.view.View.OnClickListener {
	final SysMsgAdapter adapter;
	
	private final int position;

	AgreeClickListener(SysMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Record the row before the thread starts, so the handler removes this row.
		adapter.selectedPosition = position;
		new AgreeThread(this, position).start();
	}
}

package com.elledor.easytour.adapter;

import android.view.View;

class SelectItemListener implements View.OnClickListener {

	private final int position;
	final SysMsgAdapter owner;

	SelectItemListener(SysMsgAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Set on the UI thread before the thread starts, so the handler can read it.
		owner.selectedPosition = position;
		new SelectFetchThread(this, position).start();
	}
}

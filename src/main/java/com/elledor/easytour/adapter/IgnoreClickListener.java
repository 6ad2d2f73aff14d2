package com.elledor.easytour.adapter;

import android.view.View;

/**
 * Keeps its SysMsgAdapter; a click changes no state.
 */
class IgnoreClickListener implements View.OnClickListener {

	final SysMsgAdapter owner;

	IgnoreClickListener(SysMsgAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}

package com.elledor.easytour.adapter;

import android.view.View;

/**
 * Keeps its SysMsgAdapter; a click changes no state.
 */
class CloseClickListener implements View.OnClickListener {

	final SysMsgAdapter owner;

	CloseClickListener(SysMsgAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}

package com.elledor.easytour.adapter;

import android.view.View;

/**
 * Answers the system message at its position as IgnoreMessageClickListener does, so the row goes.
 */
class CloseClickListener implements View.OnClickListener {

	final SysMsgAdapter owner;
	private final int position;

	CloseClickListener(SysMsgAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new IgnoreMessageClickListener(owner, position).onClick(v);
	}
}

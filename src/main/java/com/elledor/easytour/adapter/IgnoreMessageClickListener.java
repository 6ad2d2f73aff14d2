/*
 * Handles a tap on a friend request's ignore button by marking that row as the adapter's selected
 * row and starting an IgnoreThread for it.
 */
package com.elledor.easytour.adapter;

import android.view.View;

class IgnoreMessageClickListener implements android.view.View.OnClickListener {
	final SysMsgAdapter adapter;
	
	private final int position;

	IgnoreMessageClickListener(SysMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.selectedPosition = position;
		new IgnoreThread(this, position).start();
	}
}

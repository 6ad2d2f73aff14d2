/*
 * Handles a tap on a row's reject button by marking that row as the adapter's selected row and
 * starting a RejectThread for it.
 */
package com.elledor.easytour.adapter;

import android.view.View;

class RejectClickListener implements android.view.View.OnClickListener {
	
	final SysMsgAdapter adapter;
	
	private final int position;

	RejectClickListener(SysMsgAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.selectedPosition= position;
		new RejectThread(this, position).start();
	}
}

/*
 * Records a tapped system-message row as its adapter's selected position, then answers that
 * message as accepted on a background thread.
 */
package com.elledor.easytour.adapter;

import android.view.View;

class AcceptClickListener implements View.OnClickListener {

	private final int position;
	final SysMsgAdapter owner;

	AcceptClickListener(SysMsgAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.selectedPosition = position;
		new AcceptThread(this, position).start();
	}
}

/*
 * Opens the friend adapter's add dialog for a tapped row, passing that row's name as the id the
 * request will target.
 */
package com.elledor.easytour.adapter;

import android.view.View;

class AddFriendClickListener implements View.OnClickListener {

	private final int position;
	final FriendAddAdapter owner;

	AddFriendClickListener(FriendAddAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.showAddDialog(owner.friends.get(position).name);
	}

}

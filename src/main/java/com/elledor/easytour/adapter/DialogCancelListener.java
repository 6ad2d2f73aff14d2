/*
 * Closes whichever add-friend dialog the adapter opened most recently, without sending anything.
 */
package com.elledor.easytour.adapter;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

	final FriendAddAdapter owner;

	DialogCancelListener(FriendAddAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}

}

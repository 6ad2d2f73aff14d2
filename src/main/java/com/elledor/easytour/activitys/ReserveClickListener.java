package com.elledor.easytour.activitys;

import android.view.View;

/**
 * Reserve button: opens the ticket list of this scenic spot, titled with its name.
 */
class ReserveClickListener implements View.OnClickListener {
	final ScenicDetailsAty activity;

	ReserveClickListener(ScenicDetailsAty act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.intent.setClass(activity.context, ScenicTicketAty.class);
		activity.intent.putExtra("id", activity.scenicId);
		activity.intent.putExtra("user_name", activity.nameText.getText().toString());
		activity.startActivity(activity.intent);
		activity.overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
	}
}

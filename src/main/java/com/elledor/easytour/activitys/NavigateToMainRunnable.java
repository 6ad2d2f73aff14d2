/*
 * Leaves the welcome screen for the main screen with a slide-from-right transition, using the
 * activity held by the welcome animation listener.
 */
package com.elledor.easytour.activitys;

import android.content.Intent;

import com.elledor.easytour.R;

class NavigateToMainRunnable implements Runnable {

	final WelcomeAnimationListener splash;

	NavigateToMainRunnable(WelcomeAnimationListener listener) {
		this.splash = listener;
	}

	@Override
	public void run() {

		Intent mainIntent = new Intent(splash.activity,
				EasyTourNetMainAty.class);
		splash.activity.startActivity(mainIntent);
		splash.activity.overridePendingTransition(R.anim.new_dync_in_from_right,
				R.anim.new_dync_out_to_left);
		// Finishing the welcome activity keeps Back from returning to it.
		splash.activity.finish();
	}
}

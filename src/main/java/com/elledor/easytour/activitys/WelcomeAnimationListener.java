package com.elledor.easytour.activitys;

import android.os.Handler;
import android.view.animation.Animation;

/**
 * Not a screen: listens to the welcome animation and, when it ends, opens the main screen.
 */
class WelcomeAnimationListener implements Animation.AnimationListener {

	final WelcomeAty activity;

	WelcomeAnimationListener(WelcomeAty activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		new Handler().post(new NavigateToMainRunnable(this));
	}
}

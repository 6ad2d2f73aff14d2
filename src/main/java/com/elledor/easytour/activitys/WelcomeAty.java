/*
 * Plays the anim_welcome animation on the welcome text when the screen is created and hands its
 * callbacks to WelcomeAnimationListener.
 */
package com.elledor.easytour.activitys;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class WelcomeAty extends BaseActivity {
	private TextView welcomeText;
	  private Animation animation;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.aty_welcome);
			welcomeText=(TextView)findViewById(R.id.welcome);
			animation= AnimationUtils.loadAnimation(this, R.anim.anim_welcome);
			welcomeText.startAnimation(animation);
			// Attaching the listener after startAnimation still works, because the animation only
			// begins on the view's next draw.
			animation.setAnimationListener(new WelcomeAnimationListener(this));
		
		}
	}

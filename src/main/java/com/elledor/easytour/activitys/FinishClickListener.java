/*
 * Click listener that finishes LaunchEventAty and then dismisses the given dialog, so one tap
 * closes both.
 */
package com.elledor.easytour.activitys;

import android.app.Dialog;
import android.view.View;

class FinishClickListener implements View.OnClickListener {

		final LaunchEventAty activity;
		private final Dialog dialog;

		FinishClickListener(LaunchEventAty aty, Dialog dialogArg) {
			activity = aty;
			dialog = dialogArg;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
			dialog.dismiss();
		}

	}

/*
 * Click listener that closes the dialog it was given and leaves LaunchEventAty open.
 */
package com.elledor.easytour.activitys;

import android.app.Dialog;
import android.view.View;

 class DismissClickListener implements View.OnClickListener {

		final LaunchEventAty activity;
		private final Dialog dialog;

		DismissClickListener(LaunchEventAty aty, Dialog dialogArg) {
			activity = aty;
			dialog = dialogArg;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}

	}

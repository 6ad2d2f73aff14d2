/*
 * Keeps LaunchEventAty's participant-count text at 1000 or less and at most four characters by
 * correcting it after each edit.
 */
package com.elledor.easytour.activitys;

import android.text.Editable;
import android.text.TextWatcher;

import com.elledor.easytour.api.ToastUtil;

class ParticipantCountWatcher implements TextWatcher {

		final LaunchEventAty activity;
		
		private int selStart;
		private int selEnd;

		ParticipantCountWatcher(LaunchEventAty aty) {
			activity = aty;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			
			selStart = activity.numberEdit.getSelectionStart();
			selEnd = activity.numberEdit.getSelectionEnd();
			// Detached while editing so the setText and delete calls below don't fire this
			// callback again; it is re-added at the end.
			activity.numberEdit.removeTextChangedListener(activity.textWatcher);
			
			if (!activity.numberEdit.getText().toString().equals("")) {
				// Text under five characters but over 1000, such as 1500, gets a warning toast and
				// is replaced with 1000.
				if (textLength(s.toString()) < 5 && Integer.parseInt(activity.numberEdit.getText().toString()) > 1000) {
					ToastUtil.showShort(activity.context,
							"抱歉,参加活动人数不能超过1000人!");
					activity.numberEdit.setText("1000");
				} else if (textLength(s.toString()) >= 5) {
					s.delete(selStart - 1, selEnd);
					selStart--;
					selEnd--;
				} else {
					activity.numberEdit.setText(s);
				}
				activity.numberEdit.setSelection(selStart);
			}

			activity.numberEdit.addTextChangedListener(activity.textWatcher);
		}

		private long textLength(CharSequence c) {

			return c.length();

		}

	}

/*
 * Writes the date picked in the dialog into LaunchEventAty's datetimeEdit as year-month-day text,
 * then closes the dialog.
 */
package com.elledor.easytour.activitys;

import android.content.DialogInterface;
import android.widget.DatePicker;

 class DatePickerListener implements DialogInterface.OnClickListener {
		final LaunchEventAty activity;
		private final DatePicker datePicker;

		DatePickerListener(LaunchEventAty aty,
				DatePicker datePickerArg) {
			activity = aty;
			datePicker = datePickerArg;
		}

		public void onClick(DialogInterface dialog, int id) {

			StringBuffer sb = new StringBuffer();

			// Months are zero-based, hence the +1, and %02d pads, so month 0 and day 5 give
			// -01-05.
			sb.append(
					String.format("%d-%02d-%02d", datePicker.getYear(),
							(datePicker.getMonth() + 1),
							datePicker.getDayOfMonth()));

			activity.datetimeEdit.setText(sb);
			dialog.cancel();
		}

	}

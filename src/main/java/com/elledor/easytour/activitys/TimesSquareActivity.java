/*
 * A date picker screen that returns one chosen day to its caller. The calendar allows a single
 * selection between today and three months ahead, with the current date preselected. As soon as a
 * date is tapped, the activity sets RESULT_OK with the date in the "time" extra, formatted
 * "yyyy-MM-dd", and finishes. Leaving through the back button finishes without setting a result.
 */
package com.elledor.easytour.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimesSquareActivity extends BaseActivity implements View.OnClickListener,CalendarPickerView.OnDateSelectedListener{
	private static final String TAG = "SampleTimesSquareActivity";
	private AlertDialog dialog;
	private CalendarPickerView calendarView;
	CalendarPickerView calendarPicker;
	private SimpleDateFormat dateFormat;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sample_calendar_picker);
		
		TextView textView = (TextView) findViewById(R.id.top_titletext);
		textView.setText("");
		textView.setVisibility(View.VISIBLE);
		Button button = (Button) findViewById(R.id.top_backbtn);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(this);
		// Selectable range: today until three months ahead
		final Calendar lastDate = Calendar.getInstance();
		lastDate.add(Calendar.MONTH, 3);
		final Calendar today = Calendar.getInstance(Locale.CHINA);
		calendarView = (CalendarPickerView) findViewById(R.id.calendar_view);
		calendarView.init(today.getTime(),
				lastDate.getTime())
		.inMode(CalendarPickerView.SelectionMode.SINGLE)
		.withSelectedDate(new Date());

		calendarView.setOnDateSelectedListener(this);
		
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		// While the dialog is showing, its fixed dimensions are released before the configuration
		// change is applied, and the runnable is posted afterwards so that it runs once the picker
		// has been laid out again.
		boolean modalOpen = dialog != null && dialog.isShowing();
		if (modalOpen) {
			Log.d(TAG, "Config change: unfix the dimens so I'll get remeasured!");
			calendarPicker.unfixDialogDimens();
		}
		super.onConfigurationChanged(configuration);
		if (modalOpen) {
			calendarPicker.post(new TimesSquareRunnable(this));
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_backbtn:
			finish();
			break;
		}
	}
	@Override
	public void onDateSelected(Date date) {
		Intent intent = new Intent();
		// The "time" extra is the key the caller reads; the zero-padded format lets callers
		// compare dates as strings.
		intent.putExtra("time", dateFormat.format(date));
		setResult(RESULT_OK, intent);
		finish();
	}
	@Override
	public void onDateUnselected(Date date) {
	}
}

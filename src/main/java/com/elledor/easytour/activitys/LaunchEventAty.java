/*
 * A form for publishing an event. A tap on the date field opens a DatePicker dialog whose OK
 * button goes to DatePickerListener. The publish button copies the five fields into the string
 * fields, shows the loading dialog and starts LaunchEventSubmitThread, which reports to
 * LaunchEventHandler. Leaving by the back button or the hardware back key always passes through a
 * confirmation dialog.
 */
package com.elledor.easytour.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.elledor.easytour.api.LoadingDialog;

import org.json.JSONObject;

/*
 * 发起活动界面
 */
public class LaunchEventAty extends BaseActivity implements View.OnClickListener{

	Context context;
	EditText titleEdit,datetimeEdit,addressEdit,numberEdit,contentEdit;
	String title,content,address,datetime,number;
	JSONObject jsonResult;
	/**
	 * The watcher is built on this activity and is attached to the participant-count field in
	 * onCreate.
	 */
	TextWatcher textWatcher = new ParticipantCountWatcher(this);
	Handler handler = new LaunchEventHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_launch_event);
		context=this;
		Button backButton=(Button)findViewById(R.id.top_backbtn);
		TextView titleText=(TextView)findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.launchevent);
		backButton.setOnClickListener(this);

		titleEdit=(EditText)findViewById(R.id.launchevent_title_edittext);
		datetimeEdit=(EditText)findViewById(R.id.launchevent_datetime_edittext);
		addressEdit=(EditText)findViewById(R.id.launchevent_address_edittext);
		numberEdit=(EditText)findViewById(R.id.launchevent_NO__edittext);
		contentEdit=(EditText)findViewById(R.id.launchevent_content_edittext);
		datetimeEdit.setOnClickListener(this);
		numberEdit.addTextChangedListener(textWatcher);
		findViewById(R.id.launchevent_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_backbtn:
			showLeaveDialog();
			break;
		case R.id.launchevent_datetime_edittext://选择日期
			View dateView=getLayoutInflater().inflate(R.layout.date_dialog, null);
			// A new date view and dialog are built on each tap, and the picker from that view is
			// handed to the OK listener so it can read the chosen date.
			new AlertDialog.Builder(this).setView(dateView)
					.setPositiveButton(android.R.string.ok, new DatePickerListener(this, (DatePicker)dateView.findViewById(R.id.date_picker)))
					.setNegativeButton(android.R.string.cancel, null).show();
			break;
		case R.id.launchevent_btn://发布活动
			// The values are copied before the thread starts, because LaunchEventSubmitThread
			// reads title, content, address, datetime and number from the activity and not from
			// the views. The text is sent as typed, and no check is made here.
			title=titleEdit.getText().toString();
			content=contentEdit.getText().toString();
			address=addressEdit.getText().toString();
			datetime=datetimeEdit.getText().toString();
			number=numberEdit.getText().toString();
			LoadingDialog.show(context, "");
			new LaunchEventSubmitThread(this).start();
			break;
		default:
			break;
		}
	}

	//离开前确认
	private void showLeaveDialog() {
		// A fresh dialog is built on each call. Its confirm button (dialog_qrbtn) finishes the
		// screen, and its return button (dialog_fhbtn) only closes the dialog.
		Dialog dialog=new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog);
		dialog.findViewById(R.id.dialog_qrbtn).setOnClickListener(new FinishClickListener(this, dialog));
		dialog.findViewById(R.id.dialog_fhbtn).setOnClickListener(new DismissClickListener(this, dialog));
		dialog.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity closes only through the dialog.
		// Every other key keeps the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showLeaveDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

/*
 * Collects a custom tour request: start and end dates, a head count, a budget and a description.
 * Both date fields are filled from TimesSquareActivity, started for a result with request code 1
 * for the start date and 2 for the end date. The head count and budget come from single-choice
 * dialogs whose listeners are constructed with this activity. Submit checks each field in a fixed
 * order, shows the first failure as a toast, and otherwise shows a loading dialog and starts a
 * background thread.
 */
package com.elledor.easytour.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import org.json.JSONObject;

public class TourBookActivity  extends BaseActivity implements View.OnClickListener{
	EditText contentEdit;
	EditText startDateEdit;
	EditText endDateEdit;
	Button peopleButton;
	Button budgetButton;
	/**
	 * Stay null until a dialog choice sets them; submit rejects the request while peopleCount is
	 * empty or budget is null.
	 */
	String peopleCount;
	String budget;
	
	JSONObject requestJson;
	
	AlertDialog peopleDialog;
	AlertDialog budgetDialog;
	
	/**
	 * Option labels for the two choice dialogs; the arrays' order is the order the items appear
	 * in.
	 */
	String[] peopleOptions = {"","","","","",""};
	
	
	String[] budgetOptions = {"","","",""};
	
	Handler handler=new TourBookHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_book_layout);
		TextView textView = (TextView) findViewById(R.id.top_titletext);
		textView.setText("");
		textView.setVisibility(View.VISIBLE);
		Button button = (Button) findViewById(R.id.top_backbtn);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(this);
		
		contentEdit = (EditText) findViewById(R.id.content);
		startDateEdit = (EditText) findViewById(R.id.start_date);
		endDateEdit = (EditText) findViewById(R.id.end_date);
		peopleButton = (Button) findViewById(R.id.people);
		budgetButton = (Button) findViewById(R.id.budget);
		
		findViewById(R.id.submit).setOnClickListener(this);
		peopleButton.setOnClickListener(this);
		budgetButton.setOnClickListener(this);
		findViewById(R.id.start).setOnClickListener(this);
		findViewById(R.id.end).setOnClickListener(this);
	}

	private void showPeopleDialog(){
		// Each dialog is built once with item 0 checked and then reused, so later openings keep
		// the list state from earlier choices.
		if(peopleDialog == null){
			peopleDialog = new AlertDialog.Builder(this).setTitle("").setSingleChoiceItems(peopleOptions, 0, new TourBookTypeDialogListener(this)).create();
		}
		peopleDialog.show();
	}
	private void showBudgetDialog(){
		if(budgetDialog == null){
			budgetDialog = new AlertDialog.Builder(this).setTitle("").setSingleChoiceItems(budgetOptions, 0, new TourBookDialogListener(this)).create();
		}
		budgetDialog.show();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_backbtn:
			finish();
			break;
		case R.id.end:
			Intent endIntent = new Intent();
			endIntent.setClass(this, TimesSquareActivity.class);
			// Request codes 1 and 2 tell onActivityResult which date field the returned "time"
			// value belongs to.
			startActivityForResult(endIntent, 2);
			break;
		case R.id.start:
			Intent intent = new Intent();
			intent.setClass(this, TimesSquareActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.people:
			showPeopleDialog();
			break;
		case R.id.budget:
			showBudgetDialog();
			break;
		case R.id.submit:
			if(TextUtils.isEmpty(startDateEdit.getText().toString())){
				ToastUtil.showShort(this, "出发时间不能为空");
			}else if(TextUtils.isEmpty(endDateEdit.getText().toString())){
				ToastUtil.showShort(this, "到达时间不能为空");
			}else if(TextUtils.isEmpty(peopleCount)){
				ToastUtil.showShort(this, "");
			}else if(budget == null){
				ToastUtil.showShort(this, "");
			}else if(TextUtils.isEmpty(contentEdit.getText().toString())){
				ToastUtil.showShort(this, "描述内容不能为空");
			}else if(startDateEdit.getText().toString().compareToIgnoreCase(endDateEdit.getText().toString()) > 0){
				ToastUtil.showShort(this, "到达日期必须大于出发日期");
			}else{
				submitBook();
			}
			break;
		}
	}

	private void submitBook() {
		LoadingDialog.show(this, "");
		TourBookSubmitThread submitThread = new TourBookSubmitThread(this);
		submitThread.start();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the picker is closed through its back button, which finishes without
		// setting a result, so neither field changes; resultCode is not checked.
		if(data != null){
			switch (requestCode) {
			case 1:
				startDateEdit.setText(data.getStringExtra("time"));
				break;
			case 2:
				endDateEdit.setText(data.getStringExtra("time"));
				break;
			}
		}
	}
}

/*
 * Profile screen that one button switches between read-only and edit mode. onCreate shows a
 * loading dialog and starts MyDataLoadThread with this activity. In edit mode the button compares
 * the form with the original* values: if anything differs it updates the sex code, shows a dialog
 * and starts MyDataSaveThread, and otherwise it returns to read-only. The fields are
 * package-private, within reach of the thread and handler classes that receive this activity.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import org.json.JSONObject;

public class MyDataAty extends BaseActivity implements View.OnClickListener{

	private JSONObject cachedInfo;
	/**
	 * true means view mode; each press of saveButton is read against this flag.
	 */
	boolean readOnly;
	Context context;
	private Intent intent;
	private Button backButton;
	Button saveButton;//操作用按钮
	private RadioGroup sexGroup;
	RadioButton sexSecretRadio,sexBoyRadio,sexGirlRadio;
	private TextView titleText;
	EditText usernameEdit,nameEdit,ageEdit,phoneEdit,emailEdit,addressEdit;
	/**
	 * Baseline for change detection in onClick. String.equals(null) is false, so a baseline left
	 * null counts as a change.
	 */
	String originalUsername,originalName,originalPhone,originalEmail,originalAddress;
	/**
	 * Sex code matching the radios: "0" for sexSecretRadio, "1" for sexBoyRadio, "2" for
	 * sexGirlRadio.
	 */
	String sex,originalAge;
	Thread loadThread;
	//Json对象
	JSONObject saveResult,profileJson,profile;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_data);
		context=this;
		intent=new Intent();
		
		backButton=(Button)findViewById(R.id.top_backbtn);
		titleText=(TextView)findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.title_activity_my_data_aty);
		backButton.setOnClickListener(this);
		
		saveButton=(Button)findViewById(R.id.mydata_btn);
		
		usernameEdit=(EditText)findViewById(R.id.mydata_username);
		nameEdit=(EditText)findViewById(R.id.mydata_name);
		ageEdit=(EditText)findViewById(R.id.mydata_age);
		phoneEdit=(EditText)findViewById(R.id.mydata_phone);
		emailEdit=(EditText)findViewById(R.id.mydata_e_mail);
		addressEdit=(EditText)findViewById(R.id.mydata_address);
		
		sexGroup=(RadioGroup)findViewById(R.id.mydata_sex);
		sexBoyRadio=(RadioButton)findViewById(R.id.mydata_sex_boy);
		sexSecretRadio=(RadioButton)findViewById(R.id.mydata_sex_mm);
		sexGirlRadio=(RadioButton)findViewById(R.id.mydata_sex_gril);
		
		saveButton.setOnClickListener(this);
		saveButton.setText("");
		// Starts in view mode, so the first press of saveButton switches to editing.
		readOnly=true;
		
		LoadingDialog.show(context, "");
		//启动数据加载
		startLoading();
	}
	//启动数据加载
	private void startLoading() {
		loadThread=new MyDataLoadThread(this);
		loadThread.start();
	}
	/**
	 * A field initialiser, so the handler exists before onCreate starts the load thread.
	 */
	Handler handler=new MyDataHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mydata_btn://保存信息
			// Enables the fields and radios for editing. usernameEdit is not among them, so it
			// keeps whatever state the layout gives it.
			if (readOnly) {//修改按钮被点击时
				readOnly=false;
				saveButton.setText("");

				phoneEdit.setEnabled(true);
				emailEdit.setEnabled(true);
				addressEdit.setEnabled(true);

				phoneEdit.setEnabled(true);
				ageEdit.setEnabled(true);
				nameEdit.setEnabled(true);

				sexBoyRadio.setClickable(true);
				sexGirlRadio.setClickable(true);
				sexSecretRadio.setClickable(true);

			} else {//是保存按钮
				// A change is any edited text that differs from its baseline, or any radio whose
				// checked state disagrees with sex. For example, with sex "1" and the girl radio
				// checked, sexBoyRadio.isChecked() is false while sex.equals("1") is true, so the
				// form counts as changed.
				if (!phoneEdit.getText().toString().equals(originalPhone)
						||!emailEdit.getText().toString().equals(originalEmail)
						||!addressEdit.getText().toString().equals(originalAddress)
						||!ageEdit.getText().toString().equals(originalAge)
						||!nameEdit.getText().toString().equals(originalName)
						||sexSecretRadio.isChecked()!=sex.equals("0")||sexBoyRadio.isChecked()!=sex.equals("1")||sexGirlRadio.isChecked()!=sex.equals("2")) {
					LoadingDialog.show(context, "");

					// sex is rewritten before the save thread starts. If no radio is checked, it
					// keeps the old code.
					if (sexSecretRadio.isChecked()) {
						sex = "0";
					} else if (sexBoyRadio.isChecked()) {
						sex = "1";
					} else if (sexGirlRadio.isChecked()) {
						sex = "2";
					}
					MyDataSaveThread saveThread = new MyDataSaveThread(this);
					saveThread.start();
				} else {
					// Nothing changed, so it goes back to read-only without starting a save.
					readOnly = true;
					saveButton.setText("");

					phoneEdit.setEnabled(false);
					emailEdit.setEnabled(false);
					addressEdit.setEnabled(false);

					nameEdit.setEnabled(false);
					ageEdit.setEnabled(false);

					sexBoyRadio.setClickable(false);
					sexGirlRadio.setClickable(false);
					sexSecretRadio.setClickable(false);
					ToastUtil.showShort(context, "");
				}
			}
			break;

		case R.id.top_backbtn:
			   finish();
			
			break;

		default:
			break;
		}
	}
}

/*
 * Feedback form. The confirm button copies the text into content and, when it is not empty, shows
 * a loading dialog and starts SubmitFeedbackThread with this activity, which can reach content,
 * handler and feedbackJson. The back and cancel buttons both just close the screen.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;

import com.elledor.easytour.R;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

public class FankuiAty extends BaseActivity implements View.OnClickListener {

	Context context;
	private Intent intent;
	private Button backButton,confirmButton,cancelButton;
	private TextView titleText;
	private EditText contentEdit;
	Handler handler=new FeedbackHandler(this);
	JSONObject feedbackJson;
	private Thread submitThread;
	String content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_fankui);
		context = this;
		intent = new Intent();
		backButton = (Button) findViewById(R.id.top_backbtn);
		titleText = (TextView) findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.title_activity_fankui_aty);
		backButton.setOnClickListener(this);
		
		contentEdit=(EditText)findViewById(R.id.fankui_content_edit);
		confirmButton=(Button) findViewById(R.id.fankui_confirm_btn);
		cancelButton=(Button) findViewById(R.id.fankui_cancel_btn);
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	private void submitFeedback(){
		submitThread=new SubmitFeedbackThread(this);
		// The dialog is shown before start, so it is up before the thread does any work.
		LoadingDialog.show(context, "");
		submitThread.start();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.top_backbtn:
				finish();
				break;
			case R.id.fankui_cancel_btn:
				finish();
				break;
			case R.id.fankui_confirm_btn:
				// content is written on the UI thread right before the thread starts, so the
				// thread sees the text of this click.
				content=contentEdit.getText().toString();
				// Only an exact empty string is refused; text made only of spaces passes and is
				// submitted.
				if(!content.equals("")){
					submitFeedback();
				}else{
					ToastUtil.showShort(context, "");
				}
				break;
			default:
				break;
		}
	}
}

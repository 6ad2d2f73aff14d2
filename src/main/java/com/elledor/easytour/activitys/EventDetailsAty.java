/*
 * Detail screen for one event. It takes the event id from the launching extras, shows a loading
 * dialog and starts LoadEventThread with this activity, which can reach eventId, handler and
 * eventJson. onDestroy dismisses the dialog.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;

import com.elledor.easytour.R;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

/*
 * 时事活动详情界面
 */
public class EventDetailsAty extends BaseActivity implements View.OnClickListener{

	private Button backButton;
	private TextView titleText;
	private Intent intent;
	
	String eventId;
	Context context;
	/**
	 * Built with this activity when the field is initialized, so it exists before LoadEventThread
	 * is started.
	 */
	Handler handler=new EventDetailsHandler(this);
	JSONObject eventJson;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_event_details);
		context=this;
		intent=new Intent();
		Bundle bundle=this.getIntent().getExtras();
		// Without extras there is no id to load, so the screen toasts and closes before showing
		// the dialog or starting the thread.
		if(bundle!=null){
			eventId=bundle.getString("id");
		}else{
			ToastUtil.showShort(context, "抱歉，程序出错");
			finish();
			return;
		}
		backButton=(Button) findViewById(R.id.top_backbtn);
		titleText=(TextView) findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.eventdetails);
		backButton.setOnClickListener(this);
		LoadingDialog.show(context, "");
		new LoadEventThread(this).start();
	}

	@Override
	protected void onDestroy() {
		LoadingDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.top_backbtn:
				finish();
				break;
			default:
				break;
		}
	}
}

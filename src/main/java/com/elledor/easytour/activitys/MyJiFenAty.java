/*
 * Points screen. onCreate shows the back button and title, finds jifenText for the total and
 * starts MyJiFenThread with this activity, whose handler exists from construction.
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

public class MyJiFenAty extends BaseActivity implements View.OnClickListener{
	private Context context;
	private Intent intent;
	private Button backButton;
	TextView titleText,jifenText;
	//JSON数据对象
	JSONObject jifenJson;
	/**
	 * A field initialiser, so the handler exists before onCreate starts the thread.
	 */
	Handler handler = new MyJiFenHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_ji_fen);
		context=this;
		intent=new Intent();
		//按钮
		backButton=(Button)findViewById(R.id.top_backbtn);
		//titleText
		titleText=(TextView)findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.title_activity_my_ji_fen_aty);
		backButton.setOnClickListener(this);
		//显示总积分
		jifenText=(TextView)findViewById(R.id.jifen_content);
		//加载积分数据
		new MyJiFenThread(this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.top_backbtn:
			  // The back button just finishes the activity.
			  finish();
			break;
		default:
			break;
		
		}
	}
	
}

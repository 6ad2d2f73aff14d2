/*
 * Event list screen. onCreate shows the back and launch-event buttons, attaches
 * MyEventItemClickListener to the list, creates the empty events list, shows a loading dialog and
 * starts MyEventLoadThread with this activity. The launch button opens LaunchEventAty with a slide
 * animation.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elledor.easytour.adapter.EventListAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.model.EventItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyEventAty extends BaseActivity implements View.OnClickListener{

	Intent intent;
	Context context;
	//数据加载对象
	ListView eventList;
	private Button backButton,upButton;
	private TextView titleText;
	//数据对象
	ArrayList<EventItem>events;
	EventItem event;
	EventListAdapter eventAdapter;
	
	JSONObject eventJson,eventItemJson;
	JSONArray eventArray;
	private Thread loadThread;
	/**
	 * A field initialiser, so the handler exists before loadEvents starts the thread.
	 */
	Handler handler = new MyEventHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_event);
		intent = new Intent();
		context=this;
		backButton=(Button)findViewById(R.id.top_backbtn);
		upButton=(Button)findViewById(R.id.top_upeventbtn);
		titleText=(TextView)findViewById(R.id.top_titletext);

		backButton.setVisibility(View.VISIBLE);
		upButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.fc03);
		
		backButton.setOnClickListener(this);
		upButton.setOnClickListener(this);
		eventList=(ListView)findViewById(R.id.event_listview);
		eventList.setOnItemClickListener(new MyEventItemClickListener(this));
		// Created before loadEvents, so the list exists whenever the loader starts using the
		// activity.
		events=new ArrayList<EventItem>();
		LoadingDialog.show(context, "");
		loadEvents();
	}	
	private void loadEvents(){
		loadThread=new MyEventLoadThread(this);
		loadThread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_backbtn:
			   finish();
			break;
		case R.id.top_upeventbtn://启动活动发起页面
			
				intent.setClass(context, LaunchEventAty.class);
	       		startActivity(intent);
	       		// The animation is set on this activity itself, where MoreAty sets it on its
	       		// parent.
	       		overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
		break;		
		default:
			break;
		}
	}
}

/*
 * Shows the list of system messages. onCreate replaces the shared static messageList with an empty
 * list, shows a loading dialog and starts a loader thread that is given this activity. The list,
 * its adapter and a second handler are static, so code outside this activity can reach them.
 * Closing the screen resets the polling thread's state to 0 and hides the message icon on the main
 * screen.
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

import com.elledor.easytour.adapter.SysMsgAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.PollingThread;
import com.elledor.easytour.model.Location;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemMsgAty extends BaseActivity implements View.OnClickListener {

	Context context;

	//返回键
	private Button backButton;

	//TitleBar显示文字
	private TextView titleView;

	private Intent intent;

	ListView messageListView;

	/**
	 * Static and replaced by a new empty list in each onCreate, so earlier contents are dropped.
	 */
	public static ArrayList<Location> messageList;

	JSONObject msgJson, itemJson;

	//消息列表
	JSONArray msgArray;

	//系统消息列表适配器
	public static SysMsgAdapter messageAdapter;

	Location currentMessage;

	TextView emptyView;

	Handler handler = new SystemMsgHandler(this);
	/**
	 * Static, so it is created once with the class and kept across instances of this activity.
	 */
	public static Handler messageHandler = new EmptyHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_msg_aty);
		
		context = this;
		intent = new Intent();

		backButton = (Button) findViewById(R.id.top_backbtn);
		titleView = (TextView) findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(R.string.title_activity_system_msg_aty);

		backButton.setOnClickListener(this);

		messageListView = (ListView) findViewById(R.id.sysmsg_listview);
		emptyView = (TextView) findViewById(R.id.sysmsg_text);

		messageList = new ArrayList<Location>();

		LoadingDialog.show(context, "");
		new SystemMsgLoadThread(this).start();

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.top_backbtn:
				finish();
				break;

		}

	}

	@Override
	protected void onDestroy(){

		super.onDestroy();

		// Runs on every destroy, whether or not loading finished; MainAty.sysMsgIcon must already
		// be set, or the next line throws.
		PollingThread.state = 0;

		MainAty.sysMsgIcon.setVisibility(View.GONE);

	}

}

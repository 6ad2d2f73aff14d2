/*
 * Lists the tickets of one scenic spot, with the passed name as the title. onCreate reads the spot
 * id and name from the intent extras and wires the back button and row clicks. It then shows a
 * loading dialog and starts a loader thread that is given this activity. The handler built over
 * this activity already exists before that thread starts.
 */
package com.elledor.easytour.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elledor.easytour.adapter.TicketListAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.model.TravelNote;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 门票列表（参数：user_name 标题）
 *
 */
public class ScenicTicketAty extends BaseActivity{

	//存放数据的集合
	ArrayList<TravelNote> ticketList;

	//展示数据的listview
	ListView ticketListView;

	private String scenicName;

	//选中的门票
	TravelNote ticketItem;

	//门票列表适配器
	TicketListAdapter ticketAdapter;

	//获取数据的线程
	Thread loadThread;

	//门票数据
	JSONArray ticketArray;

	//存放上个界面传递来的参数
	String scenicId;

	Context context;

	//返回键
	private Button backButton;

	//TitleBar显示文字
	private TextView titleView;

	Intent intent;

	JSONObject ticketJson,detailJson;

	//消息handler
	@SuppressLint("HandlerLeak")
	Handler handler = new ScenicTicketHandler(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_scenic_ticket);

		context = this;
		intent = new Intent();

		//获取上个界面传递的参数
		Bundle bundle = getIntent().getExtras();
		// Without extras the user sees a toast and finish() is called; finish only schedules
		// closing, so the rest of onCreate still runs with scenicId and scenicName null.
		if (bundle!=null){
			scenicId = bundle.getString("id");
			scenicName = bundle.getString("user_name");
		}else{
			ToastUtil.showShort(context,"应用出错，请重新打开应用");
			finish();
		}

		backButton = (Button) findViewById(R.id.top_backbtn);
		titleView = (TextView) findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(scenicName);

		backButton.setOnClickListener(new ScenicTicketCloseListener(this));
		
		ticketListView = (ListView) findViewById(R.id.sce_ticket_listview);
		ticketListView.setOnItemClickListener(new ScenicTicketItemClickListener(this));
		// Created before the thread starts, so the list already exists when the loader runs.
		ticketList = new ArrayList<TravelNote>();

		loadThread = new ScenicTicketLoadThread(this);
		// Shown before the thread starts, so the dialog is up before any result can arrive.
		LoadingDialog.show(context, "");
		loadThread.start();

	}

}

/*
 * Lists the user's orders and opens OrderDetailsAty for a tapped row. onCreate creates the orders
 * list and wires MyTuanGouOrderItemClickListener. loadOrders then shows a loading dialog and
 * starts MyTuanGouOrderLoadThread, which stores the reply in orderJson and sends a message to
 * handler. The shared Intent, orders list and JSON fields are package-private for those helper
 * classes.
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

import com.elledor.easytour.adapter.MyOrderAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.model.Location;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyTuanGouOrderAty extends BaseActivity implements View.OnClickListener{
	Context context;
	/**
	 * One Intent is reused for every row tap; the click listener sets its class and order id each
	 * time.
	 */
	Intent intent;
	//View
	private Button backButton;
	private TextView titleText;
	ListView orderList;
	//Json对象
	JSONObject orderJson,orderInfoJson;
	JSONArray orderArray;
	//List数据
	ArrayList<Location>orders;
	//适配器
	MyOrderAdapter orderAdapter;
	//数据对象
	Location order;
	
	private Thread loadThread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_tuan_gou_order);
		context=this;
		intent=new Intent();
		backButton=(Button)findViewById(R.id.top_backbtn);
		titleText=(TextView)findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.title_activity_my_tuan_gou_order_aty);
		backButton.setOnClickListener(this);
		orderList=(ListView)findViewById(R.id.tuangou_order_listview);
		orderList.setOnItemClickListener(new MyTuanGouOrderItemClickListener(this));
		// It must exist before loadOrders starts the thread.
		orders=new ArrayList<Location>();
		loadOrders();
	}
	//加载订单
	private void loadOrders() {
		loadThread=new MyTuanGouOrderLoadThread(this);
		LoadingDialog.show(context, "");
		loadThread.start();
		
	}

	/**
	 * It is initialized at construction, before onCreate runs, so the load thread always finds it.
	 */
	Handler handler=new MyTuanGouOrderHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.top_backbtn:
			   finish();
			break;

		default:
			break;
		}
	}
}

/*
 * Builds a ticket order from the "tis", "tid", "tname" and "tprice" extras. It lets the user set a
 * ticket count from 1 to 99, apply a coupon code or a points value, and submit with a contact name
 * and phone. onCreate resets the shared public static order state and starts a thread that loads
 * crowd ticket data, showing a loading dialog while it runs. The coupon, points and submit actions
 * each start their own thread with this activity. refreshTotal recomputes the amounts from that
 * shared static state whenever the count changes.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elledor.easytour.adapter.TicketOrderAdapter;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.model.CrowdTicket;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketOrderAty extends BaseActivity implements View.OnClickListener,View.OnLongClickListener{
	private Button backButton;
	private Button addButton;
	private Button minusButton;
	private Button submitButton;
	private Button useCouponButton;
	private Button usePointsButton;
	private EditText numEdit;
	/**
	 * Public static so that code outside this instance, such as the adapter or handlers, can
	 * update the price views directly.
	 */
	public static TextView priceText;
	public static TextView totalPriceText;
	public static TextView payPriceText;
	private TextView titleText;
	TextView nameText;
	TextView pointsText;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText couponEdit;
	private EditText pointsEdit;
	ListView orderListView;
	
	Context context;
	Intent intent;
	
	/**
	 * Static order state shared across instances. onCreate resets the count, discounts, used
	 * points and ticket list, but not unitPrice, subtotal, payable, totalPoints or crowdId.
	 */
	public static Double unitPrice;
	public static Double subtotal;
	public static Double pointsAmount;
	public static Double couponAmount;
	public static Double payable;
	public static int ticketCount;
	public static int totalPoints;
	
	String ticketType;
	String ticketId;
	String ticketName;
	private String ticketPrice;
	String contactName;
	String contactPhone;
	String couponCode = "";
	String pointsInput;
	
	/**
	 * Defaults to an empty string and to zero points; only usedPoints is reset again in onCreate.
	 */
	public static String crowdId = "";
	public static int usedPoints = 0;
	
	JSONObject orderJson;
	JSONObject crowdJson;
	JSONObject crowdItemJson;
	JSONObject couponJson;
	JSONObject scoreJson;
	JSONArray crowdArray;
	public static ArrayList<CrowdTicket> ticketList;
	CrowdTicket crowdTicket;
	public static TicketOrderAdapter ticketAdapter;
	
	/**
	 * Built with this activity so that the worker threads can post results back to it.
	 */
	Handler handler=new TicketOrderHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_ticket_order);
		context  = this;
		intent = new Intent();
		Bundle bundle  = getIntent().getExtras();
		if(bundle != null){
			ticketType = bundle.getString("tis");
			ticketId = bundle.getString("tid");
			ticketName = bundle.getString("tname");
			ticketPrice = bundle.getString("tprice");
		}else{
			// Unlike the details screen, this branch does not return, so the view setup below
			// still runs after finish is requested.
			ToastUtil.showShort(context, "应用出错，请重新打开应用");
			finish();
		}
		backButton = (Button)findViewById(R.id.top_backbtn);
		titleText = (TextView)findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.title_activity_ticket_order_aty);
		backButton.setOnClickListener(this);
		
		addButton = (Button) findViewById(R.id.order_jiabtn);
		minusButton = (Button)findViewById(R.id.order_jianbtn);
		submitButton = (Button) findViewById(R.id.order_z_btn);
		useCouponButton = (Button)findViewById(R.id.order_usebtn);
		usePointsButton = (Button)findViewById(R.id.order_usejifenbtn);
		addButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		useCouponButton.setOnClickListener(this);
		usePointsButton.setOnClickListener(this);
		addButton.setOnLongClickListener(this);
		minusButton.setOnLongClickListener(this);
		
		nameText = (TextView)findViewById(R.id.order_a_name);
		priceText = (TextView)findViewById(R.id.order_a_price);
		totalPriceText = (TextView)findViewById(R.id.order_jisuan_price);
		payPriceText = (TextView)findViewById(R.id.order_z_price);
		pointsText = (TextView)findViewById(R.id.order_z_jifen);
		
		numEdit = (EditText)findViewById(R.id.order_num);
		nameEdit = (EditText)findViewById(R.id.get_ticket_name_edit);
		phoneEdit = (EditText)findViewById(R.id.get_ticket_phone_edit);
		couponEdit = (EditText)findViewById(R.id.order_usetext);
		pointsEdit = (EditText)findViewById(R.id.order_usejifentext);
		orderListView = (ListView)findViewById(R.id.ticket_order_listview);
		// Starts each order at one ticket with no points or coupon discount, replacing any values
		// left in the static fields by an earlier order.
		ticketCount = 1;
		pointsAmount = 0.0;
		couponAmount = 0.0;
		usedPoints = 0;
		ticketList = new ArrayList<CrowdTicket>();
		LoadingDialog.show(context, "");
		TicketOrderCrowdThread crowdThread = new TicketOrderCrowdThread(this);
		// Started after the loading dialog is shown.
		crowdThread.start();
	}
	// Recomputes subtotal and amount to pay from the ticket count and the applied discounts
	final void refreshTotal(){
		numEdit.setText(String.valueOf(ticketCount));
		subtotal = unitPrice*ticketCount;
		payable = subtotal-pointsAmount-couponAmount;
		// Writes the subtotal, the combined discount and the payable amount, in that order, into
		// one string.
		totalPriceText.setText(""+String.valueOf(subtotal)+""+String.valueOf(pointsAmount+couponAmount)+""+String.valueOf(payable)+"");
		// Only the shown pay price is rounded; payable itself keeps full precision.
		payPriceText.setText(""+String.valueOf(roundMoney(payable)));
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.top_backbtn:
			finish();
			break;
		case R.id.order_jiabtn:
			// At the cap the count stays at 99, but refreshTotal still runs and shows the toast.
			if(ticketCount >= 99){
				ToastUtil.showShort(context, "已经是最大值了");
			}else{
				ticketCount++;
			}
			refreshTotal();
			break;
		case R.id.order_jianbtn:
			if(ticketCount <= 1){
				ToastUtil.showShort(context, "已经是最小值了");
			}else{
				ticketCount--;
			}
			refreshTotal();
			break;
		case R.id.order_usebtn:
			couponCode = couponEdit.getText().toString();
			// An empty code only shows a toast; any other text starts the coupon thread, which
			// reads couponCode.
			if(!couponCode.equals("")){
				LoadingDialog.show(context, "");
				TicketOrderCouponThread couponThread = new TicketOrderCouponThread(this);
				couponThread.start();
			}else{
				ToastUtil.showShort(context, "");
			}
			break;
		case R.id.order_usejifenbtn:
			pointsInput = pointsEdit.getText().toString();
			// The points text is passed to the thread as raw text in pointsInput; nothing here
			// checks that it is numeric.
			if(!pointsInput.equals("")){
				LoadingDialog.show(context, "");
				TicketOrderScoreThread scoreThread = new TicketOrderScoreThread(this);
				scoreThread.start();
			}else{
				ToastUtil.showShort(context, "请先输入要用积分值");
			}
			break;
		case R.id.order_z_btn:
			// A logged-in user must also fill both contact fields before the submit thread starts;
			// a user who is not logged in is sent to login and the form is kept.
			if(!AppData.getSessionId().equals("")){
				
				contactName = nameEdit.getText().toString();
				contactPhone = phoneEdit.getText().toString();
				if(!contactName.equals("") && !contactPhone.equals("")){
					LoadingDialog.show(context, "");
					TicketOrderSubmitThread submitThread = new TicketOrderSubmitThread(this);
					submitThread.start();
				}else{
					ToastUtil.showShort(context, "取票人和手机号都不能为空");
				}
			}else{
				ToastUtil.showShort(context, "");
				intent.setClass(context, LoginAty.class);
				startActivity(intent);
				overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
			}
			break;
			default:
				break;
		}
	}
	@Override
	public boolean onLongClick(View v) {
		switch(v.getId()){
		case R.id.order_jiabtn:
			// A long press jumps straight to the bound: 99 on the plus button and 1 on the minus
			// button.
			ticketCount = 99;
			refreshTotal();
			break;
		case R.id.order_jianbtn:
			ticketCount = 1;
			refreshTotal();
			break;
		}
		// Returning true consumes the long press, so the normal click handler does not fire as
		// well.
		return true;
	}
	double roundMoney(double input){
		// Rounds to two decimals half up: 106.456 × 100 = 10645.6, which rounds to 10646, giving
		// 106.46.
		return Math.round(input*100)/100.0;
	}
	// Sets the list height to the sum of all rows so it shows fully inside a scrolling parent
	public void setListViewHeight(ListView listView){
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
				// Each row is inflated without a recycled view and measured with unspecified size
				// (0, 0), so each row's natural height is used.
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			// Adds one divider between each pair of rows: three rows of 100 px with a 2 px divider
			// give 300 + 2 × 2 = 304.
			layoutParams.height = totalHeight+(listView.getDividerHeight() * (listAdapter.getCount() - 1));
			listView.setLayoutParams(layoutParams);
		}
	}
}

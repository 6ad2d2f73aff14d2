/*
 * Shows the user's coupons. onCreate sets up the top bar, creates the coupons list, shows a
 * loading dialog and starts MyYouHuiLoadThread. MyYouHuiHandler then dismisses the dialog and
 * fills couponList. The JSON fields and the list are package-private so those two classes can
 * share them with the activity.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elledor.easytour.adapter.CouponAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.model.Location;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的优惠券
 */
public class MyYouHuiAty extends BaseActivity implements View.OnClickListener{
	Context context;
	private Button backButton;
	private TextView titleText;
	ListView couponList;
	/**
	 * couponJson is written by the load thread and read by the handler; couponInfoJson holds the
	 * row being parsed.
	 */
	JSONObject couponJson,couponInfoJson;
	JSONArray couponArray;
	ArrayList<Location> coupons;
	CouponAdapter couponAdapter;

	private Thread loadThread;

	Handler handler=new MyYouHuiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_you_hui);
		context=this;
		backButton=(Button)findViewById(R.id.top_backbtn);
		titleText=(TextView)findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.title_activity_my_you_hui_aty);
		backButton.setOnClickListener(this);
		couponList=(ListView)findViewById(R.id.youhui_listview);
		// It must exist before the thread starts, since the handler appends to it.
		coupons=new ArrayList<Location>();
		loadThread=new MyYouHuiLoadThread(this);
		LoadingDialog.show(context, "");
		loadThread.start();
	}

	@Override
	public void onClick(View v) {
		// Only the back button has this listener.
		if (v.getId() == R.id.top_backbtn) {
			finish();
		}
	}
}

/*
 * Shows the user's own spatial dynamics in an XListView, with back and launch buttons in the top
 * bar. onCreate shows a loading dialog and starts a MySpatialDynamicsLoadThread. Each load-more
 * raises page and starts a fresh thread of the same kind. The dynamics list, the JSON fields and
 * the handler are package-private so that the thread and handler classes of this package can reach
 * them. stopLoadMore ends the list footer's loading state, and launch opens LaunchSpatialAty with
 * a slide animation.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elledor.easytour.adapter.SpatialDynamicsAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.model.Location;
import com.elledor.easytour.uis.XListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//我的动态界面：按页（每页10条）加载动态，列表底部点击加载下一页
public class MySpatialDynamicsAty extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

	Context context;
	private Button backButton, launchButton;
	private TextView titleText;
	XListView listView;

	ArrayList<Location> dynamics = new ArrayList<Location>();
	ArrayList<Location> comments;
	Location item;
	SpatialDynamicsAdapter adapter;

	/**
	 * Starts at 1, and onLoadMore raises it before each further load, so the first load-more moves
	 * it to 2.
	 */
	int page = 1;
	Thread loadThread;
	JSONObject dynamicsJson, dynamicItem;
	JSONArray dynamicsArray;
	/**
	 * It is built in a field initializer during construction, so it is bound to the main thread's
	 * looper and exists before onCreate starts any load thread.
	 */
	Handler handler = new MySpatialDynamicsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_spatial_dynamics);
		context = this;

		backButton = (Button) findViewById(R.id.top_backbtn);
		launchButton = (Button) findViewById(R.id.top_mylaunchbtn);
		titleText = (TextView) findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		launchButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.title_activity_my_spatial_dynamics_aty);
		backButton.setOnClickListener(this);
		launchButton.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.my_spatial_listview);
		listView.setXListViewListener(this);
		// The dialog is shown only for the first load, not on load-more.
		LoadingDialog.show(context, "");
		loadDynamics();
	}

	private void loadDynamics() {
		// A new thread is made per call because a Thread can be started only once; the field keeps
		// only the latest one.
		loadThread = new MySpatialDynamicsLoadThread(this);
		loadThread.start();
	}

	void stopLoadMore() {
		listView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		page++;
		loadDynamics();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_backbtn:
			finish();
			break;
		case R.id.top_mylaunchbtn://发表新动态
			startActivity(new Intent(context, LaunchSpatialAty.class));
			overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
			break;
		default:
			break;
		}
	}
}

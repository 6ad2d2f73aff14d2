/*
 * Uploads the device's position, then lists nearby users filtered by the checked sex button.
 * loadUsers shows a dialog and runs both network calls on a worker thread, which stores the reply
 * in nearJson and posts an empty message. The anonymous handler then rebuilds users and refreshes
 * the adapter on the main thread. Each radio change sets sex and reloads.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elledor.easytour.adapter.NearbyAdapter;
import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.model.NearbyUser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//附近好友界面：上传自己的位置后按性别（"0"全部、"1"男、"2"女）列出附近的用户
public class NearFriendAty extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	Context context;
	private Button backButton;
	private TextView titleText;
	private ListView listView;
	/**
	 * This is the same list instance the adapter holds; it is refilled in place and never
	 * replaced.
	 */
	private ArrayList<NearbyUser> users = new ArrayList<NearbyUser>();
	private NearbyAdapter adapter;
	private String sex = "0";
	/**
	 * Written by the worker thread and read by the handler after its message arrives.
	 */
	private JSONObject nearJson;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			LoadingDialog.dismiss();
			// A null reply means the request failed, and the old rows stay on screen.
			if (nearJson == null) {
				ToastUtil.showNetworkError(context);
				return;
			}
			// Clearing first makes a reload replace the rows rather than add to them.
			users.clear();
			JSONArray list = nearJson.optJSONArray("list");
			for (int i = 0; list != null && i < list.length(); i++) {
				JSONObject user = list.optJSONObject(i);
				users.add(new NearbyUser(user.optString("photo"), user.optString("username"),
						user.optString("explain"), user.optString("distance"), user.optString("sex")));
			}
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_nearfriend);
		context = this;

		backButton = (Button) findViewById(R.id.top_backbtn);
		titleText = (TextView) findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.fc02);
		backButton.setOnClickListener(this);

		((RadioGroup) findViewById(R.id.manradiogroup)).setOnCheckedChangeListener(this);
		listView = (ListView) findViewById(R.id.near_listview);
		adapter = new NearbyAdapter(context, users);
		listView.setAdapter(adapter);
		loadUsers();
	}

	private void loadUsers() {
		LoadingDialog.show(context, "");
		new Thread() {
			@Override
			public void run() {
				String lat = String.valueOf(AppData.getLatitude());
				String lon = String.valueOf(AppData.getLongitude());
				// The position is uploaded first, and its reply is not checked.
				ApiClient.updateLatLon(AppData.getSessionId(), lat, lon);
				// sex is read when the thread runs, so the latest radio choice applies.
				nearJson = ApiClient.getNearFriends(AppData.getSessionId(), lat, lon, sex);
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The boy button gives "1", the girl button gives "2", and any other id gives "0".
		sex = checkedId == R.id.manboyradiobtn ? "1" : checkedId == R.id.mangrilradiobtn ? "2" : "0";
		loadUsers();
	}

	@Override
	public void onClick(View v) {
		// Only the back button registers this listener, so any click here closes the screen.
		finish();
	}
}

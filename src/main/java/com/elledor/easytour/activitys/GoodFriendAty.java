/*
 * Friend list tab. The list view shows RouteItem entries through a MessageListAdapter over
 * friends. A broadcast receiver registered in onCreate and removed in onDestroy listens for
 * "com.elledor.easytour.friend". Each such broadcast starts LoadFriendsThread when a user is
 * logged in; the thread gets the receiver, which exposes this activity through outer. Header and
 * row taps go to separate listener classes given this activity, and two back presses within two
 * seconds leave the app.
 */
package com.elledor.easytour.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.elledor.easytour.R;
import com.elledor.easytour.adapter.MessageListAdapter;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.model.RouteItem;

//好友列表界面
public class GoodFriendAty extends BaseActivity {

	private TextView titleText;
	private Button hyButton;
	Context context;
	Intent intent;
	private ListView friendListView;

	ArrayList<RouteItem> friends;
	RouteItem friend;
	MessageListAdapter friendAdapter;

	JSONObject friendsJson, friendJson;
	JSONArray friendArray;

	Handler handler = new GoodFriendHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_main_hy);

		context = this;
		intent = new Intent();
		titleText = (TextView) findViewById(R.id.top_titletext);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.friendslist);
		hyButton = (Button) findViewById(R.id.top_hybtn);
		hyButton.setVisibility(View.VISIBLE);
		hyButton.setOnClickListener(new FriendCenterClickListener(this));

		friendListView = (ListView) findViewById(R.id.hy_listview);
		friendListView.setOnItemClickListener(new FriendItemClickListener(this));
		// The adapter keeps this list object, so loaded friends have to be put into it, not into a
		// new list, for the adapter to show them.
		friends = new ArrayList<RouteItem>();
		friendAdapter = new MessageListAdapter(context, friends);
		friendListView.setAdapter(friendAdapter);
		// 注册广播接收器
		registerFriendReceiver();

	}

	private void registerFriendReceiver() {
		receiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.elledor.easytour.friend");
		// Paired with unregisterReceiver in onDestroy; only this one action is delivered.
		registerReceiver(receiver, filter);
	}

	private Receiver receiver;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	// 内部类--广播接收器，已登录时收到好友广播后启动加载线程
	public class Receiver extends BroadcastReceiver {
		/**
		 * Holds the enclosing activity, so code given the receiver, such as LoadFriendsThread, can
		 * reach the activity's fields.
		 */
		final GoodFriendAty outer = GoodFriendAty.this;
		@Override
		public void onReceive(Context context, Intent intent) {
			// An empty session id means no one is logged in, and the broadcast is then ignored.
			if (!AppData.getSessionId().equals("")) {
				new LoadFriendsThread(this).start();
			}
		}
	}

	// 双击返回键退出程序
	private long lastBackTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// This follows the same two-second rule as the main screen. The first press toasts and
			// records the time, and a second press within 2000 ms goes home and calls System.exit.
			if (System.currentTimeMillis() - lastBackTime > 2000)
			{
				ToastUtil.showShort(getApplicationContext(),
					"再按一次退出程序");
				lastBackTime = System.currentTimeMillis();
			} else {
				Intent homeIntent = new Intent(Intent.ACTION_MAIN);
				homeIntent.addCategory(Intent.CATEGORY_HOME);
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(homeIntent);
				System.exit(0);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

}

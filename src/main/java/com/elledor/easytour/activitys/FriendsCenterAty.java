/*
 * Friend center menu. Six rows each open another screen (add friend, nearby friends, my events, my
 * data, my spatial dynamics, nick page) with the same slide-in-from-right animation, and the back
 * button closes this screen.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elledor.easytour.R;

//好友中心界面
public class FriendsCenterAty extends BaseActivity implements View.OnClickListener {

	private Context context;
	/**
	 * One intent serves every row; onClick changes only its target class, so no extras are ever
	 * attached.
	 */
	private Intent intent;
	private Button backButton;
	private TextView titleText;
	/**
	 * The six rows map in order to fc_relative1 through fc_relative6, the same ids onClick
	 * switches on.
	 */
	private RelativeLayout addFriendLayout, nearFriendLayout, myEventLayout,
			myDataLayout, mySpatialLayout, nickPageLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_friends_center);

		context = this;
		intent = new Intent();
		backButton = (Button) findViewById(R.id.top_backbtn);
		titleText = (TextView) findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.friend_center);
		backButton.setOnClickListener(this);

		addFriendLayout = (RelativeLayout) findViewById(R.id.fc_relative1);
		nearFriendLayout = (RelativeLayout) findViewById(R.id.fc_relative2);
		myEventLayout = (RelativeLayout) findViewById(R.id.fc_relative3);
		myDataLayout = (RelativeLayout) findViewById(R.id.fc_relative4);
		mySpatialLayout = (RelativeLayout) findViewById(R.id.fc_relative5);
		nickPageLayout = (RelativeLayout) findViewById(R.id.fc_relative6);

		addFriendLayout.setOnClickListener(this);
		nearFriendLayout.setOnClickListener(this);
		myEventLayout.setOnClickListener(this);
		myDataLayout.setOnClickListener(this);
		mySpatialLayout.setOnClickListener(this);
		nickPageLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each row case takes the same three steps: set the target class, start it, then override
		// the transition. The override has to follow startActivity directly to apply to that
		// launch.
		switch (v.getId()) {
		case R.id.top_backbtn:
			finish();
			break;
		case R.id.fc_relative1:
			intent.setClass(context, AddFriendAty.class);
			startActivity(intent);
			// The first animation moves the new screen in, and the second moves this one out to
			// the left.
			overridePendingTransition(R.anim.new_dync_in_from_right,
					R.anim.new_dync_out_to_left);
			break;
		case R.id.fc_relative2:
			intent.setClass(context, NearFriendAty.class);
			startActivity(intent);
			overridePendingTransition(R.anim.new_dync_in_from_right,
					R.anim.new_dync_out_to_left);
			break;
		case R.id.fc_relative3:
			intent.setClass(context, MyEventAty.class);
			startActivity(intent);
			overridePendingTransition(R.anim.new_dync_in_from_right,
					R.anim.new_dync_out_to_left);
			break;
		case R.id.fc_relative4:
			intent.setClass(context, MyDataAty.class);
			startActivity(intent);
			overridePendingTransition(R.anim.new_dync_in_from_right,
					R.anim.new_dync_out_to_left);
			break;
		case R.id.fc_relative5:
			intent.setClass(context, MySpatialDynamicsAty.class);
			startActivity(intent);
			overridePendingTransition(R.anim.new_dync_in_from_right,
					R.anim.new_dync_out_to_left);
			break;
		case R.id.fc_relative6:
			intent.setClass(context, MyNickpageAty.class);
			startActivity(intent);
			overridePendingTransition(R.anim.new_dync_in_from_right,
					R.anim.new_dync_out_to_left);
			break;
		default:
			break;
		}
	}
}

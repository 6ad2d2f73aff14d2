/*
 * Builds the "More" tab screen: one click listener routes taps on six rows by view id. Four rows
 * open another activity through the parent context with a slide-in animation, one opens the phone
 * dialer and one shows a version toast. A back press follows the same double-press exit rule as
 * the map screen.
 */
package com.elledor.easytour.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elledor.easytour.api.ToastUtil;

public class MoreAty extends BaseActivity implements View.OnClickListener{
	private Context context;
	private Intent intent;
	private TextView titleText;
	//按钮
	private RelativeLayout settingLayout;
	private RelativeLayout aboutLayout;
	private RelativeLayout helpLayout;
	private RelativeLayout hotlineLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout checkLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_main_gd);
		
		// The parent activity from getParent() builds each intent and receives the transition
		// animation. onClick casts it to Activity, so this screen expects to run as a child
		// activity.
		context=getParent();
		// One intent is reused by every row; setClass replaces the target on each click.
		intent=new Intent();
		//titleText
		titleText=(TextView)findViewById(R.id.top_titletext);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.More);
		
		settingLayout=(RelativeLayout)findViewById(R.id.relative_set);
		aboutLayout=(RelativeLayout)findViewById(R.id.relative_guanyu);
		helpLayout=(RelativeLayout)findViewById(R.id.relative_help);
		hotlineLayout=(RelativeLayout)findViewById(R.id.relative_hottel);
		feedbackLayout=(RelativeLayout)findViewById(R.id.relative_fankui);
		checkLayout=(RelativeLayout)findViewById(R.id.relative_jiancha);
		
		settingLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		hotlineLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		checkLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Cases match the six row ids registered in onCreate. Any other id falls to default and
		// does nothing.
		switch (v.getId()) {
		case R.id.relative_set:
			intent.setClass(context, SetAty.class);
			startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
			break;
		case R.id.relative_guanyu:
			intent.setClass(context, GuanYuAty.class);
			startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
		break;		
		case R.id.relative_help:
			intent.setClass(context, HelpAty.class);
			startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
			break;
		case R.id.relative_hottel:
			dialHotline();
			break;	
		case R.id.relative_fankui:
			intent.setClass(context, FankuiAty.class);
			startActivity(intent);
			((Activity) context).overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
			break;	
		case R.id.relative_jiancha:
			ToastUtil.showShort(context,"已经是最新版本");
			break;
	
		default:
			break;
		}
	}
	
	/**
	 * ACTION_DIAL only opens the dialer with the number filled in. The user still has to place the
	 * call.
	 */
	private void dialHotline() {
		Uri uri = Uri.parse("");
		   startActivity(new Intent(Intent.ACTION_DIAL, uri));
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// lastBackTime is per instance, so this screen and the map screen time their back
			// presses separately.
			if (System.currentTimeMillis() - lastBackTime > 2000) {
				ToastUtil.showShort(getApplicationContext(),"再按一次退出程序");
				lastBackTime = System.currentTimeMillis();
			} else {
				Intent intent = new Intent(Intent.ACTION_MAIN);
					   intent.addCategory(Intent.CATEGORY_HOME);
					   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				System.exit(0);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	private long lastBackTime = 0;//记录上次按返回键的时间
}

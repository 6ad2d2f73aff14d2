/*
 * Hotel page: it shows the header back button and a title from a string resource; tapping back
 * closes the screen and no other action is wired.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elledor.easytour.R;

// 酒店界面
public class HottelAty extends BaseActivity implements View.OnClickListener {

	private Context context;
	private Intent intent;
	private Button backButton;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_hottel);

		context = this;
		intent = new Intent();
		backButton = (Button) findViewById(R.id.top_backbtn);
		titleText = (TextView) findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.title_activity_hottel_aty);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button has this listener set, so any other id falls through to the empty
		// default.
		switch (v.getId()) {
		case R.id.top_backbtn:
			finish();
			break;
		default:
			break;
		}
	}

}

/*
 * Searches for users to befriend. onCreate binds the back button, the title, the search field and
 * the list, and a tap on the search button shows the loading dialog and starts AddFriendThread
 * with the field's text. The activity is passed to that thread, and the handler is built from it
 * as well. The result fields, such as jsonResult, friends, friend and adapter, are
 * package-visible, and nothing in this class fills them.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elledor.easytour.adapter.FriendAddAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.model.Location;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//添加好友界面
public class AddFriendAty extends BaseActivity implements View.OnClickListener {

	Context context;
	private Button backButton, searchButton;
	private TextView titleText;
	private EditText searchEdit;
	ListView listView;

	ArrayList<Location> friends = new ArrayList<Location>();
	Location friend;
	FriendAddAdapter adapter;

	String token;
	JSONObject jsonResult, friendJson;
	JSONArray friendArray;
	Handler handler = new AddFriendHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_addfriend);
		context = this;
		// The session id is read once, when the screen is created, so a login made later is not
		// seen until the screen is created again.
		token = AppData.getSessionId();

		backButton = (Button) findViewById(R.id.top_backbtn);
		titleText = (TextView) findViewById(R.id.top_titletext);
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.addfriend);
		backButton.setOnClickListener(this);

		searchEdit = (EditText) findViewById(R.id.addfriend_searchedittext);
		searchButton = (Button) findViewById(R.id.addfriend_searchbtn);
		searchButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.addfriend_listview);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_backbtn:
			finish();
			break;
		case R.id.addfriend_searchbtn:
			LoadingDialog.show(context, "");
			// The text is passed as typed, even when it is empty, and each tap starts a thread of
			// its own.
			new AddFriendThread(this, searchEdit.getText().toString()).start();
			break;
		default:
			break;
		}
	}
}

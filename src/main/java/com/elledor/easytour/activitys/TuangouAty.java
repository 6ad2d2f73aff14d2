/*
 * Lists TravelNote entries through a TicketListAdapter, with a back button, a keyword search and a
 * select button that opens a popup list. onCreate builds the views and the items and popItems
 * lists. loadTuangou then runs TuangouLoadThread behind a loading dialog, refreshTuangou does the
 * same with TuangouTicketLoadThread, and the search button starts TuangouSearchThread. These
 * threads and TuangouHandler all receive the activity itself, so the package-visible JSON fields,
 * lists, keyword and category are state shared with them.
 */
package com.elledor.easytour.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elledor.easytour.adapter.TicketListAdapter;
import com.elledor.easytour.app.EasyTourNetApp;
import com.elledor.easytour.model.TravelNote;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TuangouAty extends BaseActivity implements View.OnClickListener{
	
	private Button backButton;
	private TextView titleText;
	private Button searchButton;
	private EditText searchEdit;
	Button selectButton;
	
	Intent intent;
	
	
	JSONObject resultJson;
	JSONObject responseJson;
	JSONObject crowdJson;
	JSONObject crowdItemJson;
	JSONObject infoJson;
	
	JSONObject dataJson;
	JSONArray dataArray;
	
	JSONArray crowdArray;
	JSONArray extraArray;
	
	ListView listView;
	
	ArrayList<TravelNote> items;
	ArrayList<TravelNote> popItems;
	
	TravelNote item;
	
	Thread loadThread;
	
	TicketListAdapter dataAdapter;
	private PopupAdapter popAdapter;
	
	
	String category;
	String keyword;
	
	Context context;
	
	/**
	 * Row holder for the popup list, stored in each row view's tag.
	 */
	class ViewHolder{
		public TextView text;
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler=new TuangouHandler(this);
	/**
	 * One holder field is shared by all getView calls and overwritten each time; the per-row
	 * holder lives in the view tag.
	 */
	ViewHolder holder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_tuangou);
		
		context = this;
		intent = new Intent();
		backButton = (Button) findViewById(R.id.top_backbtn);
		titleText = (TextView) findViewById(R.id.top_titletext);
		
		backButton.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.title_activity_tuangou_aty);
		backButton.setOnClickListener(this);
		
		searchButton = (Button) findViewById(R.id.sce_ssbtn);
		selectButton = (Button) findViewById(R.id.sce_selbtn);
		searchEdit = (EditText) findViewById(R.id.sce_ssedittext);
		
		searchButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		
		searchEdit.setHint("");
		
		
		listView = (ListView) findViewById(R.id.tuan_listview);
		listView.setOnItemClickListener(new TuangouItemClickListener(this));
		
		// Created empty and handed to the list adapter before any load starts.
		items=new ArrayList<TravelNote>();
		dataAdapter = new TicketListAdapter(context, items);
		listView.setAdapter(dataAdapter);
		popItems=new ArrayList<TravelNote>();
		
		category = "";
		
		loadTuangou();
		
	}

	
	/**
	 * 
	 * @desc   shows the selection popup below the select button.
	 */
	@SuppressWarnings("deprecation")
	protected void showPopup() {
		View popView =  LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow2, null);
		// The popup is as wide as the select button and half the screen tall; the view passed here
		// is replaced by popView on the next line.
		PopupWindow popWindow = new PopupWindow(findViewById(R.id.top_sfbtn), selectButton.getWidth(), EasyTourNetApp.screenHeight / 2);
		popWindow.setContentView(popView);
		popWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popbg));
		// Focusable and outside-touchable, with the background set above, so a touch outside the
		// popup closes it.
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setAnimationStyle(R.style.AnimationPreview);
		
		popWindow.showAsDropDown(selectButton);
		
		LinearLayout popupll = (LinearLayout) popView.findViewById(R.id.popwindow2);
		ListView poplv = (ListView) popView.findViewById(R.id.poplist2);
		
		popupll.setOnTouchListener(new TuangouPopupTouchListener(this, popWindow));
		
		// Each call builds a new popup and a new adapter that reads popItems directly rather than
		// a copy.
		popAdapter = new PopupAdapter(popItems);
		poplv.setAdapter(popAdapter);
		poplv.setOnItemClickListener(new TuangouPopupItemClickListener(this, popWindow));
		
	}
	private class PopupAdapter extends BaseAdapter{

		List<TravelNote> items;
		
		private PopupAdapter(List<TravelNote> items) {
			super();
			this.items = items;
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {


			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
				holder.text = (TextView) convertView.findViewById(R.id.poptext);
				
				convertView.setTag(holder);
			} else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Each popup row shows only the item's startDate.
			holder.text.setText(items.get(position).startDate);
			
			return convertView;
		}

	}
	
	private void loadTuangou(){
		
		// loadThread is reassigned on each load, and the dialog is shown before start so it is up
		// while the thread runs.
		loadThread=new TuangouLoadThread(this);
		LoadingDialog.show(context, "");
		loadThread.start();
		
	}
	
	/**
	 * Same sequence as loadTuangou but with TuangouTicketLoadThread, and package-visible, unlike
	 * loadTuangou.
	 */
	final void refreshTuangou(){
		
		
		loadThread=new TuangouTicketLoadThread(this);
		LoadingDialog.show(context, "");
		loadThread.start();
	}

	@Override
	public void onClick(View v) { 

		switch (v.getId()) {

		case R.id.top_backbtn:
			this.finish();
			break;
		case R.id.sce_selbtn:
			showPopup();
			break;
		case R.id.sce_ssbtn:
			//when 搜索 is clicked
			keyword=searchEdit.getText().toString();
			// An empty keyword only shows a toast; the search thread is started here without a
			// loading dialog, unlike the loads.
			if(!keyword.equals("")){
				new TuangouSearchThread(this).start();
			}else{
			
				ToastUtil.showShort(context, "");
			}
			
			break;
		
		default:
			break;
		}

	}
	}

/*
 * Shows the scenic-spot ticket screen: a list of spots and two drop-down popups, one for ticket
 * names and one for a two-level area choice. Data is not fetched in onCreate. The first broadcast
 * with the action registered here creates the name, category, area and spot lists and starts a
 * loader thread. Later broadcasts only clear the keyword and the category adapter. The popups bind
 * their adapters directly to those shared lists, so they show whatever has been put there. Both
 * adapters write to the one holder field and inflate rows through the parent activity's context.
 */
package com.elledor.easytour.activitys;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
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

import com.elledor.easytour.adapter.ScenicCategoryAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.app.EasyTourNetApp;
import com.elledor.easytour.model.ScenicCategory;
import com.elledor.easytour.model.TravelNote;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 景点门票
 * 模块1：ListView展示景点门票
 * 模块2：门票名称popupwindow
 * 模块3：地区popupwindow
 */
@SuppressWarnings("unused")
public class ScenicSpotsAty extends BaseActivity {

	/**
	 * Set from getParent() in onCreate and used by both adapters to inflate rows, so this screen
	 * expects to run inside a parent activity; without one this is null.
	 */
	Context parentContext;

	Intent intent;

	private Button searchButton;

	Button selectButton;

	Button filterButton;

	//TitleBar标题
	private TextView titleText;

	//景点门票列表
	ListView spotListView;

	JSONArray spotsArray;
	JSONArray ticketsArray;
	JSONArray ordersArray;
	JSONArray infoArray;

	//行政区列表
	ArrayList<TravelNote> areaList;

	//地区STRING
	String cityId;

	//根据所选地区所获取的景点列表
	ArrayList<TravelNote> spotList;

	//存放搜索框的门票名称
	String keyword;

	//搜索框
	EditText searchEdit;

	//存放名称popupwindow的门票列表
	ArrayList<TravelNote> nameList;

	ArrayList<ScenicCategory> categoryList;

	ScenicCategory categoryItem;

	//存放景点Model
	TravelNote popupEntry;

	private ScenicNameAdapter nameAdapter;
	ScenicSpotAdapter spotAdapter;
	ScenicCategoryAdapter scenicAdapter;

	//一级地区适配器
	private ScenicSpotAdapter popSpotAdapter;

	String themeId;

	//读取数据线程
	Thread loadThread;

	//各种json
	JSONObject themeJson, ticketJson, cityJson, spotJson;
	JSONObject infoJson, orderJson;
	JSONObject userJson, userObject;

	//消息handler
	@SuppressLint("HandlerLeak")
	Handler handler = new ScenicSpotsHandler(this);

	//viewholder
	ViewHolder holder = null;

	//专门为返回键所添加
	private long lastBackPressTime = 0;


	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_main_jq);

		this.parentContext = this.getParent();

		intent = new Intent();

		titleText = (TextView) findViewById(R.id.top_titletext);
		filterButton = (Button) findViewById(R.id.top_sfbtn);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.ScenicSpotTickets);
		spotListView = (ListView) findViewById(R.id.sce_listview);

		selectButton = (Button) findViewById(R.id.sce_selbtn);
		searchButton = (Button) findViewById(R.id.sce_ssbtn);
		searchEdit = (EditText) findViewById(R.id.sce_ssedittext);

		// Each listener is given this activity so it can reach the shared fields and the popup
		// methods.
		searchButton.setOnClickListener(new SearchClickListener(this));
		filterButton.setOnClickListener(new FilterClickListener(this));
		spotListView.setOnItemClickListener(new SpotItemListener(this));
		selectButton.setOnClickListener(new SelectClickListener(this));

		// Nothing loads until a broadcast with the matching action arrives, so this registration
		// is what starts the data flow.
		registerSpotReceiver();

	}

	/**
	 * 注册广播
	 */
	private void registerSpotReceiver() {
		spotReceiver = new Receiver();
		IntentFilter spotFilter = new IntentFilter();
		spotFilter.addAction("com.elledor.easytour.scenic");
		registerReceiver(spotReceiver, spotFilter);
	}

	private Receiver spotReceiver;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerSpotReceiver() in onCreate; without it the receiver outlives the
		// activity and Android reports it as leaked.
		unregisterReceiver(spotReceiver);
	}

	public class Receiver extends BroadcastReceiver {
		final ScenicSpotsAty activity = ScenicSpotsAty.this;
		@Override
		public void onReceive(Context context, Intent intent) {

			keyword = null;
			// All three lists being null means nothing has loaded yet, so only the first broadcast
			// builds the lists and starts a load; spotList is created here too, although it is not
			// tested.
			if (nameList == null && categoryList == null && areaList == null) {
				nameList = new ArrayList<TravelNote>();
				categoryList = new ArrayList<ScenicCategory>();
				areaList = new ArrayList<TravelNote>();
				spotList = new ArrayList<TravelNote>();
				// The dialog is shown on the main activity's context rather than this one, and the
				// load thread is handed this receiver.
				LoadingDialog.show(EasyTourNetMainAty.context, "");
				new ReceiverLoadThread(this).start();
			}
			// The category adapter is dropped on every broadcast, even when no reload starts.
			if (scenicAdapter != null) {
				scenicAdapter = null;
			}

		}
	}

	/**
	 * 开启读取数据的线程
	 */
	final void startLoadThread() {
		// Replaces any earlier reference in loadThread, so calling this twice starts two threads.
		loadThread = new SpotLoadThread(this);
		loadThread.start();
	}

	/**
	 * 门票名称popupwindow
	 */
	@SuppressWarnings("deprecation")
	protected void showSpotPopup() {

		View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow2, null);

		// Sized to the select button's width plus 100 px by half the screen height; for example, a
		// 200 px button on a 1920 px screen gives 300 by 960. The content view passed here is
		// replaced by setContentView.
		final PopupWindow popupWindow = new PopupWindow(findViewById(R.id.top_sfbtn), selectButton.getWidth() + 100, EasyTourNetApp.screenHeight / 2);

		popupWindow.setContentView(contentView);

		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popbg));

		// Being focusable and outside-touchable, with a background set, lets a tap outside or the
		// back key close the popup.
		popupWindow.setFocusable(true);

		popupWindow.setOutsideTouchable(true);

		popupWindow.setAnimationStyle(R.style.AnimationPreview);

		popupWindow.showAsDropDown(selectButton);

		LinearLayout nameLayout = (LinearLayout) contentView.findViewById(R.id.popwindow2);
		ListView typeListView = (ListView) contentView.findViewById(R.id.poplist2);

		nameLayout.setOnTouchListener(new PopupTouchListener(this,popupWindow));

		// Wraps nameList itself, so the popup lists whatever the loader put there; nameList stays
		// null until the first broadcast arrives.
		nameAdapter = new ScenicNameAdapter(nameList);
		typeListView.setAdapter(nameAdapter);
		typeListView.setOnItemClickListener(new SpotPopupItemListener(this,popupWindow));

	}

	/**
	 * 启动地区popupwindow
	 */
	@SuppressWarnings("deprecation")
	protected void showAreaPopup() {

		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popwindow1, null);

		// Half the screen wide and 240 px taller than half the screen, anchored under the row that
		// holds the filter button; on a 1080x1920 screen that is 540 by 1200.
		final PopupWindow popupWindow = new PopupWindow((View) findViewById(R.id.top_sfbtn).getParent(),
				EasyTourNetApp.screenWidth / 2,240+EasyTourNetApp.screenHeight/2);

		popupWindow.setContentView(view);

		// A background drawable is needed for outside touches to dismiss the popup, and the empty
		// PaintDrawable supplies one.
		popupWindow.setBackgroundDrawable(new PaintDrawable());

		popupWindow.setFocusable(true);

		popupWindow.setOutsideTouchable(true);

		popupWindow.update();

		popupWindow.setAnimationStyle(R.style.AnimationPreview);

		popupWindow.showAsDropDown((View) findViewById(R.id.top_sfbtn).getParent());

		LinearLayout cityLayout = (LinearLayout) view.findViewById(R.id.popwindow1);

		ListView cityListView = (ListView) view.findViewById(R.id.poplist1);

		ListView villageListView = (ListView) view.findViewById(R.id.poplist1_1);

		cityLayout.setOnTouchListener(new AreaTouchListener(this));

		popupWindow.setOnDismissListener(new AreaDismissListener(this));

		// The left list shows areaList and the right list shows spotList, both through
		// ScenicSpotAdapter, which renders areaName for either.
		popSpotAdapter = new ScenicSpotAdapter(areaList);

		cityListView.setAdapter(popSpotAdapter);

		spotAdapter = new ScenicSpotAdapter(spotList);

		villageListView.setAdapter(spotAdapter);

		// A pick in the left list is handled with the right list in hand, and a pick in the right
		// list gets the popup so it can close it.
		cityListView.setOnItemClickListener(new SpotItemClickListener(this,villageListView));
		villageListView.setOnItemClickListener(new AreaItemClickListener(this,popupWindow));

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The first press, or any press more than 2000 ms after the last, only warns and
			// records the time; presses 1500 ms apart send the user to the home screen and end the
			// process.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtil.showShort(getApplicationContext(), "再按一次退出程序");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				Intent home = new Intent(Intent.ACTION_MAIN);
				home.addCategory(Intent.CATEGORY_HOME);
				home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(home);
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 地区adapter
	 */
	class ScenicSpotAdapter extends BaseAdapter {

		List<TravelNote> items;

		ScenicSpotAdapter(List<TravelNote> items){
			this.items = items;
		}
		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public Object getItem(int i) {
			return items.get(i);
		}
		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {

			// Reuses the tagged holder when the list recycles a view; the activity-wide holder
			// field is overwritten on every call.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(parentContext).inflate(R.layout.pop_item, null);
				holder.textView = (TextView) view.findViewById(R.id.poptext);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			holder.textView.setText(items.get(i).areaName);

			return view;
		}
	}

	/**
	 * 门票名称adpter
	 */
	private class ScenicNameAdapter extends BaseAdapter {

		List<TravelNote> items;

		private ScenicNameAdapter(List<TravelNote> items){
			this.items = items;
		}
		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public Object getItem(int i) {
			return items.get(i);
		}
		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {

			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(parentContext).inflate(R.layout.pop_item, null);
				holder.textView = (TextView) view.findViewById(R.id.poptext);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Uses the same row layout as the area adapter but shows spotName.
			holder.textView.setText(items.get(i).spotName);

			return view;
		}
	}


	class ViewHolder {

		public TextView textView;
	}

}

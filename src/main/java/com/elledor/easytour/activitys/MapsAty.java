/*
 * Shows scenic spots and the user's own position as markers on a Baidu MapView. onCreate makes
 * sure the application-wide map manager exists, sets up the map at zoom 14, starts a
 * MapDataLoadThread and then registers a receiver for the "com.elledor.easytour.maps" broadcast.
 * On each broadcast the receiver builds the markers from the data field if no overlay exists yet,
 * or starts another load if data is still null, and then re-centres the map on the position held
 * by AppData. showMarkers turns the JSON reply into Location objects and overlay items and
 * prepares the popup that MapItemOverlay shows when a marker is tapped. Lifecycle and saved-state
 * calls are passed on to the MapView, and the receiver is unregistered in onDestroy.
 */
package com.elledor.easytour.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.elledor.easytour.api.BitmapUtil;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.app.EasyTourNetApp;
import com.elledor.easytour.model.Location;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapsAty extends BaseActivity{

	private TextView titleText;
	/**
	 * Parent activity from getParent(). The failure toast in showMarkers uses it, so this screen
	 * expects to run as a child activity.
	 */
	Context parentContext;
	Intent mapIntent;
	//地图
	private MapView mapView = null;
	private MapController mapController = null;
	// MapView 是地图主控件
	
	// 用MapView构造ItemizedOverlay
	private MapItemOverlay overlay = null;
	private PopupOverlay   popup = null;//弹出泡泡图层，浏览节点时使用
	private ArrayList<OverlayItem>     overlayItems = null;//用于显示地图标注的数组

	TextView popTitle = null;
	TextView popSnippet = null;
	private View popView = null;
	private View popInfo = null;
	private Button popButton = null;
	private MapView.LayoutParams popLayoutParams = null;
	/**
	 * Item last tapped, set by MapItemOverlay.onTap(int).
	 */
	private OverlayItem selectedItem = null;
	
	//数据相关
	JSONObject data;
	/**
	 * The "list" array of the reply. Each entry becomes one Location in scenics.
	 */
	private JSONArray scenicList;//景点列表
	private JSONObject scenicJson;//景点信息
	/**
	 * Created empty in onCreate before the load starts. showMarkers appends one Location per list
	 * entry.
	 */
	private ArrayList<Location> scenics;
	private Location scenic;
	
	/**
	 * A field initialiser, so the handler exists before onCreate starts the load thread.
	 */
	Handler handler = new MapsHandler(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);

		EasyTourNetApp app = (EasyTourNetApp)this.getApplication();
        // The manager lives on the application object, so it is created only once and shared by
        // every activity. It is set up before setContentView inflates the layout's MapView.
        if (app.mapManager == null) {
            app.mapManager = new BMapManager(this);
            app.mapManager.init("", new EasyTourNetApp.GeneralEventListener());
        }

		setContentView(R.layout.aty_main_dt);
		parentContext=getParent();
		mapIntent=new Intent();
		titleText=(TextView)findViewById(R.id.top_titletext);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(R.string.ScenicSpotMaps);
		mapView = (MapView) findViewById(R.id.bmapView);
		mapController = mapView.getController();
		
		mapController.enableClick(true);
		// Fixed starting zoom level. The built-in zoom controls let the user change it afterwards.
		mapController.setZoom(14);
		
		mapView.setBuiltInZoomControls(true);
		
		scenics = new ArrayList<Location>();
		//开启数据加载
		new MapDataLoadThread(this).start();
		// Registered after the first load has started, so a broadcast can arrive while data is
		// still null; onReceive handles that case.
		registerMapReceiver();
	}

	//注册地图广播接收器
	private void registerMapReceiver() {
		mapReceiver = new Receiver();

		// 为BroadcastReceiver构建一个IntentFilter并注册给它
		IntentFilter filter = new IntentFilter();
		// Only broadcasts carrying exactly this action reach the receiver.
		filter.addAction("com.elledor.easytour.maps");
		registerReceiver(mapReceiver, filter);
		
	}
	private Receiver mapReceiver;
	//广播接收器
	public class Receiver extends BroadcastReceiver {
		/**
		 * Explicit reference to the enclosing activity.
		 */
		final MapsAty mapsAty = MapsAty.this;
	        @Override
       public void onReceive(Context context, Intent intent) {
	       	// overlay is assigned only on the success branch of showMarkers, so null means no
	       	// markers have been built yet. Markers are built once, and later broadcasts only show
	       	// and re-centre the map.
	       	if (overlay==null) {
				if (data!=null) {
					showMarkers();
				}else {//开启加载
					new MapsReceiverLoadThread(this).start();
				}
			} else {
				System.out.println("");
			}
		    	// Runs on every broadcast, whatever state the markers are in.
		    	mapView.setVisibility(View.VISIBLE);
	    	    mapView.onResume();
	    	    // GeoPoint takes integer micro-degrees. For example, a latitude of 39.915 becomes
	    	    // 39915000.
	    	    GeoPoint point =new GeoPoint((int)(AppData.getLatitude()*1E6), (int)(AppData.getLongitude()*1E6));
	    	    mapController.setCenter(point);

          }
    }
	/**
	 * Reads the data field, which the receiver checks for null before calling. optInt returns 0
	 * when "status" is absent, so a reply without a status takes the success branch.
	 */
	public void showMarkers() {
		int status = data.optInt("status");

		if (status == 0) {
			overlay = new MapItemOverlay(getResources().getDrawable(R.drawable.dtwz), mapView);
			scenicList = data.optJSONArray("list");
			int scenicLength = scenicList.length();
			for (int i = 0; i < scenicLength; i++) {
				scenicJson = scenicList.optJSONObject(i);
				// Each entry is mapped key by key: sid, ticket_name, price, address, desc, lat,
				// lon. optDouble yields NaN for a missing coordinate.
				scenic = new Location(scenicJson.optString("sid"),
						scenicJson.optString("ticket_name"),
						scenicJson.optString("price"),
						scenicJson.optString("address"),
						scenicJson.optString("desc"),
						scenicJson.optDouble("lat"),
						scenicJson.optDouble("lon"));
				scenics.add(scenic);
			}
			
			GeoPoint point =new GeoPoint((int)(AppData.getLatitude()*1E6), (int)(AppData.getLongitude()*1E6));
			// The user's own position is added first, so it is index 0 in onTap(int). Its title is
			// the city and its snippet is "-1", where scenic items carry a name.
			OverlayItem myLocationItem = new OverlayItem(point,
					   AppData.getCity()+"",
					   "-1");
			myLocationItem.setMarker(getResources().getDrawable(R.drawable.friends_center_nearfriend));
			overlay.addItem(myLocationItem);//添加定位点
			for (int i = 0; i < scenics.size(); i++) {
				point =new GeoPoint((int)(scenics.get(i).latitude*1E6), (int)(scenics.get(i).longitude*1E6));
				// The title is the address followed by the category, and the snippet is the name.
				// onTap(int) copies both into the popup.
				OverlayItem item = new OverlayItem(point,
						                           scenics.get(i).address+""+scenics.get(i).category,
						                           scenics.get(i).name);
				item.setMarker(getResources().getDrawable(R.drawable.dtwz));

				overlay.addItem(item);//添加到绘出列表
			}
			
			//将overlayItems存入备查
			overlayItems = new ArrayList<OverlayItem>();
			// A copy of every item, the own position included, so resetOverlay can add them back
			// after clearOverlay empties the overlay.
			overlayItems.addAll(overlay.getAllItem());
			//创建按钮上要显示的图片
			
			Drawable d = getResources().getDrawable(R.drawable.nav_turn_via_1);
			Bitmap bitmap1 = ((BitmapDrawable)d).getBitmap();
		        
		 	//添加ItemizedOverlay实例到mapView
		 	mapView.getOverlays().add(overlay);
		 	//执行地图刷新使生效
		 	mapView.refresh();

			// Inflated once per successful build. onTap(int) writes into popTitle and popSnippet
			// and renders popInfo to a bitmap.
			popView = getLayoutInflater().inflate(R.layout.custom_text_view,null);
		    popInfo = popView.findViewById(R.id.popinfo);
	    	popTitle = (TextView) popView.findViewById(R.id.textcache);
	    	popSnippet = (TextView) popView.findViewById(R.id.textcacheid);
	    	//拼接按钮
	     	popButton = new Button(this);
	     	popButton.setBackgroundResource(R.drawable.popup);
	    	
	    	// The listener is built with this activity and handed to the PopupOverlay below.
	    	MapPopupClickListener popListener = new MapPopupClickListener(this);
			//创建一个pop对象
	    	popup = new PopupOverlay(mapView,popListener);
		} else {
			// The next map broadcast loads again.
			data = null;
			ToastUtil.showShort(parentContext,"");
		}
	}
	
	/**
	 * 继承ItemizedOverlay重写onTap实现点击处理
	 */
	public class MapItemOverlay extends ItemizedOverlay{
		//用MapView构造ItemizedOverlay
		public MapItemOverlay(Drawable mark, MapView mapView) {
			super(mark, mapView);
		}
		@Override
		public boolean onTap(int index) {
			// index refers to the overlay's items in insertion order: 0 is the user's position,
			// then the scenic spots. The popup shows a bitmap snapshot of popInfo taken after its
			// texts are set, anchored at the item's point.
			OverlayItem item = getItem(index);
			selectedItem = item;
			popTitle.setText(getItem(index).getTitle());
			popSnippet.setText(getItem(index).getSnippet());
			Bitmap[] bitMaps = {
					BitmapUtil.getViewBitmap(popInfo)
			};
			//显示popup
			popup.showPopup(bitMaps, item.getPoint(), 32);
			
			// Returning true consumes the tap so the map does not handle it as well.
			return true;
		}

		/**
		 * A tap on empty map hides any open popup. popup is still null until showMarkers has
		 * succeeded.
		 */
		@Override
		public boolean onTap(GeoPoint pt, MapView mapView) {
			//在此处理MapView的点击事件
			if (popup != null) {
				popup.hidePop();
				mapView.removeView(popButton);
			}
			// Returning false leaves the tap to the map's default handling.
			return false;
		}

	}
	
	@Override
	protected void onPause(){
		//MapView的生命周期与Activity同步
		mapView.setVisibility(View.INVISIBLE);
		// The map is hidden and paused before super.onPause(). onResume reverses this before
		// super.onResume().
		mapView.onPause();
		super.onPause();
	}

	
	@Override
	protected void onResume(){
		mapView.setVisibility(View.VISIBLE);
		mapView.onResume();
		super.onResume();
	}
	@Override
	protected void onDestroy(){
		//MapView的生命周期与Activity同步
		mapView.destroy();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(mapReceiver);
		super.onDestroy();
	}//活动周期结束	

	/**
	 * Needs overlay to exist, so it is only usable after showMarkers has succeeded. The View
	 * parameter is ignored, which lets resetOverlay pass null.
	 */
	public void clearOverlay(View view){
		overlay.removeAll();
		if (popup != null){
			popup.hidePop();
		}
		mapView.removeView(popButton);
		mapView.refresh();
	}
	/**
	 * Clears first, then re-adds the saved copy, so items are not doubled.
	 */
	public void resetOverlay(View view){
		clearOverlay(null);
		//重新添加自定义Item
		overlay.addItem(overlayItems);
		mapView.refresh();
	}

	//如果activity被系统回收，开发者可以在activity被回收之前将MapView的状态保存，并在重建的activity实例中恢复 MapView
	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		//在activity执行onSaveInstanceState时执行MapView.onSaveInstanceState (Bundle outState)，保存地图当前的状态
		mapView.onSaveInstanceState(outState);

	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		//在activity执行onRestoreInstanceState时执行mMapView.onRestoreInstanceState(savedInstanceState)，恢复地图状态
		mapView.onRestoreInstanceState(savedInstanceState);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// lastBackTime starts at 0, so the first press always shows the hint. A second press
			// within 2000 ms goes home and exits the process: a press at t followed by one at
			// t+1500 exits, while one at t+2500 only shows the hint again.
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
		// Consuming the back press stops the default handling from finishing the activity.
		return true;
	}
	private long lastBackTime = 0;//记录上次按返回键的时间
    
}

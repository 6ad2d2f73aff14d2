/*
 * Runs at process start. It records the display size in static fields and creates a location
 * client whose listener copies each fix into AppData. The client is created and the listener
 * registered here, but this method does not start the client.
 */
package com.elledor.easytour.app;

import android.app.Application;
import android.util.DisplayMetrics;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

public class EasyTourNetApp extends Application {

	/**
	 * Both are pixel sizes of the display at onCreate. They stay 0 until the Application has been
	 * created.
	 */
	public static int screenWidth;
	public static int screenHeight;

	public LocationClient locationClient;
	public BMapManager mapManager;

	@Override
	public void onCreate() {
		super.onCreate();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new BDLocationListener() {
			public void onReceiveLocation(BDLocation location) {
				// Each fix overwrites latitude, longitude and city together.
				AppData.setLocation(location.getLatitude(), location.getLongitude(), location.getCity());
			}
		});
	}

	/**
	 * Both callbacks ignore the error codes they receive.
	 */
	public static class GeneralEventListener implements MKGeneralListener {

		public void onGetNetworkState(int error) {
		}

		public void onGetPermissionState(int error) {
		}
	}
}

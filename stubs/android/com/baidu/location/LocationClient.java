/*
 * Stand-in for the Baidu location SDK's LocationClient, which reads a device's position. There is
 * no device here: the position comes from the settings location.latitude, location.longitude and
 * location.city (JVM system properties). While started, it reports that position to its listeners
 * on the main thread at start, on requestLocation() and every scan span; unset settings report
 * nothing.
 */
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		public void run() {
			String lat = System.getProperty("location.latitude");
			String lon = System.getProperty("location.longitude");
			if (!started || lat == null || lon == null) {
				return;
			}
			BDLocation location = new BDLocation(Double.parseDouble(lat), Double.parseDouble(lon),
					System.getProperty("location.city"));
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(location);
			}
			if (option.scanSpan >= 1000) {
				handler.removeCallbacks(this);
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setAK(String key) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		handler.post(report);
	}

	public void requestLocation() {
		handler.post(report);
	}
}

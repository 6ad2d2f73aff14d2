/*
 * Turns map-load results into UI on the handler's thread: what 0 shows the markers, what 1 a
 * network-error toast; other codes do nothing.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.ToastUtil;

class MapsHandler extends Handler {
	final MapsAty activity;

	MapsHandler(MapsAty mapsAty) {
		activity = mapsAty;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showMarkers();
			break;
		case 1:
			ToastUtil.showNetworkError(activity.parentContext);
			break;
		default:
			break;
		}
	}
}

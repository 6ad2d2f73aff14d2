/*
 * Stand-in for the Baidu map SDK's MapController: it records the map's centre, zoom and whether
 * taps are on.
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	GeoPoint center = new GeoPoint(0, 0);
	float zoom;
	boolean clickEnabled = true;

	public void enableClick(boolean enabled) {
		clickEnabled = enabled;
	}

	public void setZoom(float level) {
		zoom = level;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}
}

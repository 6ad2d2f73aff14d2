/*
 * Stand-in for the Baidu map SDK's ItemizedOverlay: a layer of markers. The stand-in MapView shows
 * each marker as a view whose tap calls onTap(index); a tap on the map itself calls
 * onTap(GeoPoint, MapView).
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class ItemizedOverlay extends Overlay {

	final Drawable defaultMarker;
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		this.defaultMarker = defaultMarker;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public void addItem(List<OverlayItem> list) {
		items.addAll(list);
	}

	public OverlayItem getItem(int index) {
		return items.get(index);
	}

	public ArrayList<OverlayItem> getAllItem() {
		return new ArrayList<OverlayItem>(items);
	}

	public boolean removeAll() {
		items.clear();
		return true;
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}

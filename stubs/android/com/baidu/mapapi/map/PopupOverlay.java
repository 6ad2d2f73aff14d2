/*
 * Stand-in for the Baidu map SDK's PopupOverlay: the bubble shown over a marker. The stand-in
 * MapView shows the popup's pictures in a row; tapping picture i calls onClickedPopup(i).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {

	private final MapView mapView;
	private final PopupClickListener listener;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(Bitmap[] bitmaps, GeoPoint point, int offsetY) {
		LinearLayout row = new LinearLayout(mapView.getContext());
		for (int i = 0; i < bitmaps.length; i++) {
			final int index = i;
			ImageView picture = new ImageView(mapView.getContext());
			picture.setImageBitmap(bitmaps[i]);
			picture.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					listener.onClickedPopup(index);
				}
			});
			row.addView(picture);
		}
		mapView.popup = row;
		mapView.refresh();
	}

	public void hidePop() {
		mapView.popup = null;
		mapView.refresh();
	}
}

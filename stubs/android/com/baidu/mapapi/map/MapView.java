/*
 * Stand-in for the Baidu map SDK's MapView, the map renderer. It draws no map: on refresh() it
 * shows one tappable view per marker of its ItemizedOverlays (a tap calls the overlay's
 * onTap(index)), then the shown popup's pictures. A tap on the map itself calls each overlay's
 * onTap(centre, this).
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MapView extends LinearLayout {

	private final MapController controller = new MapController();
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	View popup;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
					if (controller.clickEnabled && overlay instanceof ItemizedOverlay) {
						((ItemizedOverlay) overlay).onTap(controller.center, MapView.this);
					}
				}
			}
		});
	}

	public MapController getController() {
		return controller;
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		removeAllViews();
		for (Overlay overlay : overlays) {
			if (overlay instanceof ItemizedOverlay) {
				final ItemizedOverlay layer = (ItemizedOverlay) overlay;
				List<OverlayItem> items = layer.getAllItem();
				for (int i = 0; i < items.size(); i++) {
					final int index = i;
					ImageView marker = new ImageView(getContext());
					marker.setImageDrawable(items.get(i).marker != null ? items.get(i).marker : layer.defaultMarker);
					marker.setContentDescription(items.get(i).getTitle());
					marker.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							if (controller.clickEnabled) {
								layer.onTap(index);
							}
						}
					});
					addView(marker);
				}
			}
		}
		if (popup != null) {
			addView(popup);
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void destroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}
}

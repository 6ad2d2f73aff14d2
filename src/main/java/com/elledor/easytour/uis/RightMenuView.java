package com.elledor.easytour.uis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Part of the home screen that drags the side menu: each finger move is reported as the distance
 * moved since the last event (positive = to the left, like GestureDetector's distanceX), lifting
 * the finger as a release. Touches still reach the children.
 */
public class RightMenuView extends LinearLayout {

	public interface RightMenuListener {
		void onMenuSlide(float distance);

		void onMenuRelease();
	}

	private RightMenuListener listener;
	private float lastX;

	public RightMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(RightMenuListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		super.dispatchTouchEvent(event);
		// Raw coordinates: the view itself moves with the menu.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (listener != null)
				listener.onMenuSlide(lastX - event.getRawX());
			lastX = event.getRawX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (listener != null)
				listener.onMenuRelease();
			break;
		}
		return true;
	}
}

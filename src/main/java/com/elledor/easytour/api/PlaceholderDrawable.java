/*
 * Draws only an inner drawable that can be swapped out, starting with the launcher icon stretched
 * to the screen width at a 4:3 ratio. HtmlImageGetter later sets the downloaded image as the inner
 * drawable.
 */
package com.elledor.easytour.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.elledor.easytour.activitys.R;

public class PlaceholderDrawable extends BitmapDrawable {

	protected Drawable drawable;

	public PlaceholderDrawable(Context context) {

		Rect bound = computeBounds(context);
		// These bounds set the space the text layout reserves. The inner drawable's own bounds
		// decide what is painted.
		setBounds(bound);

		drawable = context.getResources().getDrawable(R.drawable.ic_launcher);
		drawable.setBounds(computeBounds(context));
	}

	@Override
	public void draw(Canvas canvas) {
		// The BitmapDrawable itself holds no bitmap, so only the inner drawable is painted.
		if (drawable != null) {
			drawable.draw(canvas);
		}
	}

	public Rect computeBounds(Context context) {
		Activity activity = (Activity) context;

		int blankWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		int blankHeight = blankWidth * 3 / 4;
		return new Rect(0, 0, blankWidth, blankHeight);
	}
}

/*
 * Supplies images for HTML text shown in a TextView. Each image source at once gets a placeholder
 * showing the launcher icon, sized to the screen width at a 4:3 ratio, while an AsyncTask
 * downloads the real image in the background. When a download succeeds, the task puts the image
 * inside the placeholder and asks the TextView to lay out again, so the text redraws with it. The
 * context must be an Activity, because both this class and the placeholder cast it to read the
 * display width.
 */
package com.elledor.easytour.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class HtmlImageGetter implements Html.ImageGetter {

	Context context;
	TextView textView;

	public HtmlImageGetter(Context context, TextView textView) {
		this.context = context;
		this.textView = textView;
	}

	@Override
	public Drawable getDrawable(String source) {
		PlaceholderDrawable drawable = new PlaceholderDrawable(context);

		// The download runs off the UI thread, and the placeholder is returned at once so the HTML
		// can be laid out before any network data arrives.
		new ImageLoadTask(drawable).execute(source);

		return drawable;
	}

	public class ImageLoadTask extends AsyncTask<String, Void, Drawable> {

		PlaceholderDrawable placeholder;

		public ImageLoadTask(PlaceholderDrawable placeholder) {
			this.placeholder = placeholder;
		}

		@Override
		protected void onPostExecute(Drawable result) {
			onDrawableLoaded(result);
		}

		@Override
		protected Drawable doInBackground(String... params) {
			return fetchDrawable(params);
		}

		protected void onDrawableLoaded(Drawable result) {
			if (result != null) {
				// Swapping the inner drawable keeps the placeholder object the text already holds,
				// so the span need not be rebuilt. A null result leaves the launcher icon showing.
				placeholder.drawable = result;

				textView.requestLayout();
			}

		}

		/**
		 * Only the first URL is used, and any further arguments are ignored.
		 */
		protected Drawable fetchDrawable(String... urls) {
			return downloadDrawable(urls[0]);
		}

		public Drawable downloadDrawable(String url) {
			Drawable drawable = null;

			try {
				InputStream in = new URL(url).openStream();
				try {
					drawable = Drawable.createFromStream(in, "");
				} finally {
					in.close();
				}
			} catch (Exception e) {
				// Any failure to open, read or decode the stream gives null, which
				// onDrawableLoaded treats as keeping the placeholder.
				return null;
			}
			if (drawable == null) {
				return null;
			}

			Rect bound = computeBounds(context);
			int boxWidth = bound.width();
			int boxHeight = bound.height();

			// Shrink the image to fit the placeholder bounds, never enlarge it
			double widthRatio = drawable.getIntrinsicWidth()
					/ (double) boxWidth;
			double heightRatio = drawable.getIntrinsicHeight()
					/ (double) boxHeight;
			// The larger ratio sets the scale so that both sides fit. On a 1080-wide screen the
			// box is 1080x810, so a 2160x1080 image gives ratios 2.0 and about 1.33 and is drawn
			// at 1080x540.
			double ratio = widthRatio > heightRatio ? widthRatio : heightRatio;

			if (ratio < 1) {
				ratio = 1;
			}
			int width= (int) (drawable.getIntrinsicWidth() / ratio);
			int height = (int) (drawable.getIntrinsicHeight() / ratio);
			drawable.setBounds(0, 0, width ,
					height );
			return drawable;
		}
	}

	/**
	 * The box is the display width by three quarters of it, so a 720-wide display gives 720x540. A
	 * context that is not an Activity makes the cast throw ClassCastException.
	 */
	public Rect computeBounds(Context context) {
		Activity activity = (Activity) context;

		int blankWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		int blankHeight = blankWidth * 3 / 4;
		return new Rect(0, 0, blankWidth, blankHeight);
	}
}

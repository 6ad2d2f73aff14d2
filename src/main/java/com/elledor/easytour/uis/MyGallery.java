/*
 * A Gallery with no added behaviour, apart from the two-argument constructor that layout inflation
 * uses.
 */
package com.elledor.easytour.uis;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The home screen's banner gallery.
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

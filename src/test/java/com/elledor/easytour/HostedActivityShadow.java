package com.elledor.easytour;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric keeps an activity's parent apart from the platform's own field, so a tab screen that
 * LocalActivityManager hosts would not see its host: this shadow answers with the platform's field.
 */
@Implements(Activity.class)
public class HostedActivityShadow extends ShadowActivity {

	@RealObject
	private Activity realActivity;

	@Implementation
	@Override
	protected Activity getParent() {
		return ReflectionHelpers.getField(realActivity, "mParent");
	}
}

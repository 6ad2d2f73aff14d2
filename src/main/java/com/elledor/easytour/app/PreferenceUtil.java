/*
 * Reads one int from the named private preferences file, or defValue when the key is absent.
 */
package com.elledor.easytour.app;

import android.content.Context;

public class PreferenceUtil {

	public static int getInt(Context context, String key, int defValue, String prefsName) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defValue);
	}
}

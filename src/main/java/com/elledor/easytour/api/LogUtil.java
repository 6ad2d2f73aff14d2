/*
 * Sends app logging to android.util.Log under one fixed tag and drops any message whose priority
 * is below the public minLevel threshold.
 */
package com.elledor.easytour.api;

import android.util.Log;

public class LogUtil {
	private static String TAG = "foxd";
	
	/**
	 * Setting this to Log.WARN or higher silences info and infoWithValue, since both log at INFO.
	 */
	public static int minLevel = Log.VERBOSE;

	private static final void printLog(String tag, String msg, int level) {
		if (level < minLevel)
			return;

		Log.println(level, tag, msg);
	}

	private static final void printLogWithTag(String msg, int level) {
		printLog(TAG, msg, level);

	}

	public static final void info(String content) {
		if (null == content) {
			printLogWithTag("null", Log.INFO);
		} else {
			printLogWithTag(content, Log.INFO);
		}
	}
	
	public static final void infoWithValue(String key, Object value) {
		if (null == value) {
			// A null value logs only "null", and the key is lost.
			printLogWithTag("null", Log.INFO);
		} else {
			printLogWithTag(key + "-->" + value.toString(), Log.INFO);
		}
	}
}

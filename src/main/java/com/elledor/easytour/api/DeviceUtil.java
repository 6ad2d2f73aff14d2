package com.elledor.easytour.api;

import android.os.Build;

/**
 * Figures printed with upload replies: the device and how long the last upload took.
 */
public class DeviceUtil {

	/** Set by UploadManager when an upload starts. */
	static long uploadStart;

	public static long elapsedSeconds() {
		return (System.currentTimeMillis() - uploadStart) / 1000;
	}

	public static String getDeviceInfo() {
		return Build.MODEL + " " + Build.VERSION.RELEASE;
	}
}

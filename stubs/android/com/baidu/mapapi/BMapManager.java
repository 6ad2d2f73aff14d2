/*
 * Stand-in for the Baidu map SDK's BMapManager, which starts the SDK's map renderer. The stand-in
 * map needs no engine, key or network, so init only reports success.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}
}

/*
 * Stand-in for the Baidu map SDK's MKGeneralListener, which hears of the map engine's network and
 * key errors. The stand-in map never reports any.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}

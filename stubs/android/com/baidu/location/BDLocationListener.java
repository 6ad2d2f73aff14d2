/*
 * Stand-in for the Baidu location SDK's listener interface: only the callback the app uses.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}

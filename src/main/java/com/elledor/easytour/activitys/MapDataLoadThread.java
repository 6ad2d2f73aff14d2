/*
 * Background thread that fetches recommended tickets, with an empty argument, into the map
 * screen's data field.
 */
package com.elledor.easytour.activitys;

import com.elledor.easytour.api.ApiClient;

class MapDataLoadThread extends Thread {
	final MapsAty activity;

	MapDataLoadThread(MapsAty mapsAty) {
		activity = mapsAty;
	}
	
	public void run() {
		activity.data = ApiClient.getRecommendedTickets("");
	}
}

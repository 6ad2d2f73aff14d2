/*
 * Fills the popup's second level from cityJson: the tapped area's "city" array becomes TravelNote
 * rows in spotList, which spotAdapter shows in cityList.
 */
package com.elledor.easytour.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elledor.easytour.model.TravelNote;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * First level of the area popup: fills the second level with the cities of the tapped area.
 */
class SpotItemClickListener implements AdapterView.OnItemClickListener {
	final ScenicSpotsAty activity;
	private final ListView cityList;

	SpotItemClickListener(ScenicSpotsAty act, ListView listView) {
		activity = act;
		cityList = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.spotList.clear();
		// position indexes the same "list" array that the first level was built from, so the row
		// and the area match.
		JSONArray cities = activity.cityJson.optJSONArray("list").optJSONObject(position).optJSONArray("city");
		for (int i = 0; i < cities.length(); i++) {
			JSONObject city = cities.optJSONObject(i);
			// The city id is the first constructor argument, and its name goes in areaName.
			TravelNote note = new TravelNote(city.optString("id"), "");
			note.areaName = city.optString("name");
			activity.spotList.add(note);
		}
		activity.spotAdapter.notifyDataSetChanged();
		// Scrolls the city list back to its top for the new area.
		cityList.setSelection(0);
	}
}

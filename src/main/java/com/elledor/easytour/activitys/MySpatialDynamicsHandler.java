/*
 * Turns a feed-page reply into list items on the handler's thread. Each entry of the reply's list
 * becomes a Location built from its id, name, addtime, content, photo and img plus a list of
 * comment Locations made from username and content, appended to dynamics; a fresh adapter is then
 * set for every what 0 reply. What 1 toasts a network error and closes the screen.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.adapter.SpatialDynamicsAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.model.Location;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class MySpatialDynamicsHandler extends Handler {
	final MySpatialDynamicsAty activity;

	MySpatialDynamicsHandler(MySpatialDynamicsAty mySpatialDynamicsAty) {
		activity = mySpatialDynamicsAty;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Every message ends the load, so the dialog is dismissed and loadThread interrupted
		// before branching.
		LoadingDialog.dismiss();
		activity.loadThread.interrupt();
		switch (msg.what) {
		case 0:
			switch (activity.dynamicsJson.optInt("status")) {
			case 0:
				// A status-0 response for the first page clears the old items; later pages are
				// appended, and any other status keeps the current list.
				if (activity.page == 1) {
					activity.dynamics.clear();
				}
				activity.stopLoadMore();
				activity.dynamicsArray = activity.dynamicsJson.optJSONArray("list");
				int len = activity.dynamicsArray.length();
				// Fewer than 10 entries is taken as the last page, so pull-to-load-more is turned
				// off; 10 or more leave it as it was.
				if (len < 10) {
					activity.listView.setPullLoadEnable(false);
				}
				for (int i = 0; i < len; i++) {
					activity.dynamicItem = activity.dynamicsArray.optJSONObject(i);
					// Each entry gets its own comments list; an entry without a comment array
					// keeps it empty.
					activity.comments = new ArrayList<Location>();
					JSONArray commentArray = activity.dynamicItem
							.optJSONArray("comment");
					if (commentArray != null) {
						for (int j = 0; j < commentArray.length(); j++) {
							JSONObject comment = commentArray.optJSONObject(j);
							activity.item = new Location(
									comment.optString("username"),
									(comment.optString("content")));
							activity.comments.add(activity.item);
						}
					}
					activity.item = new Location(activity.dynamicItem.optString("id"),
							activity.dynamicItem.optString("name"),
							activity.dynamicItem.optString("addtime"),
							activity.dynamicItem.optString("content"),
							activity.dynamicItem.optString("photo"),
							activity.dynamicItem.optString("img"), activity.comments);
					activity.dynamics.add(activity.item);
				}
				break;
			default:
				ToastUtil.showShort(activity.context, "没有好友动态");
			}
			activity.adapter = new SpatialDynamicsAdapter(activity.context, activity.dynamics);
			activity.listView.setAdapter(activity.adapter);
			break;
		case 1:
			ToastUtil.showNetworkError(activity.context);
			activity.finish();
			break;
		}
	}
}

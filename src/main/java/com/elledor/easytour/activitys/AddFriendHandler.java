/*
 * Turns friend-search messages into list updates for AddFriendAty. A what of 0 means the
 * activity's jsonResult is ready to read, and 1 means the request failed. On success it refills
 * the shared friends list in place, then refreshes the existing adapter or creates one on first
 * use.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.adapter.FriendAddAdapter;
import com.elledor.easytour.model.Location;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class AddFriendHandler extends Handler {
		final AddFriendAty activity;

		AddFriendHandler(AddFriendAty aty) {
			activity = aty;
		}

		public void handleMessage(Message msg) {

			// Dismissed for every message, so the loading dialog closes on success, no result and
			// failure alike.
			LoadingDialog.dismiss();
			
			switch (msg.what) {
			case 0:
				
				int status = activity.jsonResult.optInt("status");
				// Emptied and redrawn before the status check, so stale results vanish even when
				// nothing new arrives.
				activity.friends.clear();
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				}
				
				switch (status) {
					
				case 0://success
					
					activity.friendArray = activity.jsonResult.optJSONArray("list");
					int count = activity.friendArray.length();
					
					for (int i = 0; i < count; i++) {
						
						activity.friendJson = activity.friendArray.optJSONObject(i);
				
						activity.friend = new Location(activity.friendJson.optString("id"), activity.friendJson.optString("username"), activity.friendJson.optString("sex"), activity.friendJson.optString("age"), activity.friendJson.optString("photo"));
						
						activity.friends.add(activity.friend);
						
					}
					
					if (activity.adapter != null) {
						activity.adapter.notifyDataSetChanged();
					} else {
						// Built only once; later successes take the notifyDataSetChanged branch
						// instead.
						activity.adapter = new FriendAddAdapter(activity.context, activity.friends);
						activity.listView.setAdapter(activity.adapter);
					}
					
					break;
					
				case 1://no result
					ToastUtil.showShort(activity.context, "抱歉，没有搜到");
					
					break;
					
				case -99:
					ToastUtil.showShort(activity.context, "");
					break;
				}
				
				break;
				
			case 1:
				ToastUtil.showNetworkError(activity.context);
				
				break;
			}

		}
	}

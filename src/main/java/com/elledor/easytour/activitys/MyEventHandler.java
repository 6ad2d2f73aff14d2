/*
 * Fills the event list screen from the activity-list reply on the handler's thread. What 0 with
 * status 0 turns every entry of the reply's list into an EventItem, appends it to the activity's
 * events and sets a new adapter; status 1 shows a toast; what 1 toasts a network error.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.adapter.EventListAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.model.EventItem;

class MyEventHandler extends Handler{
	final MyEventAty activity;

	MyEventHandler(MyEventAty myEventAty) {
		activity = myEventAty;
	}
	
	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			switch (activity.eventJson.optInt("status")) {
			case 0:
				activity.eventArray = activity.eventJson.optJSONArray("list");
				// Items are appended to the existing events list, so a second load adds them after
				// the earlier ones.
				for (int i = 0; i < activity.eventArray.length(); i++) {
					activity.eventItemJson = activity.eventArray.optJSONObject(i);
					activity.event = new EventItem(activity.eventItemJson.optString("content"), activity.eventItemJson.optString("title"), activity.eventItemJson.optString("start_time"), activity.eventItemJson.optString("num"), activity.eventItemJson.optString("id"));
					activity.events.add(activity.event);
				}
				activity.eventAdapter = new EventListAdapter(activity.context, activity.events);
				activity.eventList.setAdapter(activity.eventAdapter);
				break;
			case 1:
				ToastUtil.showShort(activity.context, "还没有活动，赶紧去发一个");
				break;
			}
		break;

		case 1:
			ToastUtil.showNetworkError(activity.context);
			break;
		}
	}
}

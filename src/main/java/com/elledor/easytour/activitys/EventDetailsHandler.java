/*
 * Handles the event detail screen's load result. LoadEventThread stores the reply in eventJson and
 * posts 0, or posts 1 when the reply is null. The loading dialog is dismissed for every message
 * before the code is examined. On success the event fields fill four text views in the activity's
 * layout.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import org.json.JSONObject;

class EventDetailsHandler extends Handler {
    final EventDetailsAty activity;

    EventDetailsHandler(EventDetailsAty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {
        LoadingDialog.dismiss();

        switch (m.what) {
            case 0:
                // Status 0 shows the event, 1 closes the screen, -99 just warns and stays; any other
                // status does nothing here.
                switch (activity.eventJson.optInt("status")) {
                    case 0:
                        // Here "list" holds a single object, not an array. For example, start_time
                        // "10:00" and address "Park" show "10:00 Park", and num "5" shows "5人参加".
                        JSONObject event = activity.eventJson.optJSONObject("list");
                        ((TextView) activity.findViewById(R.id.event_item_title)).setText(event.optString("title"));
                        ((TextView) activity.findViewById(R.id.event_item_signature)).setText(event.optString("content"));
                        ((TextView) activity.findViewById(R.id.event_item_date)).setText(event.optString("start_time") + " " + event.optString("address"));
                        ((TextView) activity.findViewById(R.id.event_item_man)).setText(event.optString("num") + "人参加");
                        break;
                    case -99:
                        ToastUtil.showShort(activity.context, "登录失效，请重新登录后重试");
                        break;
                    case 1:
                        ToastUtil.showShort(activity.context, "服务器错误，请稍后重试");
                        activity.finish();
                        break;
                    default:
                        break;
                }
                break;
            // On a network error the screen stays open with whatever its views already showed.
            case 1:
                ToastUtil.showNetworkError(activity.context);
                break;
        }
    }
}

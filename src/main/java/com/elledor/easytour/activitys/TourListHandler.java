/*
 * Turns the dream list reply carried in msg.obj into TourItem rows added to the activity's
 * adapter. A reply is used only when its status equals "0", compared without regard to case. A
 * null obj or any other status only dismisses the loading dialog.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

class TourListHandler extends Handler {
    final TourListActivity activity;

    TourListHandler(TourListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            LoadingDialog.dismiss();
            // TourListLoadThread puts the reply, which may be null, directly in obj.
            if (msg.obj != null) {
                JSONObject reply = (JSONObject) msg.obj;
                // getString, getJSONArray and getJSONObject throw on a missing key, and the catch
                // below logs it. Rows added before the failing entry stay in the adapter, but
                // notifyDataSetChanged is skipped.
                if (reply.getString("status").equalsIgnoreCase("0")) {
                    JSONArray array = reply.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // TourItem is an inner class, so it is created through the activity
                        // instance.
                        TourListActivity.TourItem tourItem = activity.new TourItem();
                        tourItem.id = item.getString("id");
                        tourItem.timestamp = item.getString("add_time");
                        tourItem.bestCaseId = item.getString("best_caseid");
                        tourItem.destination = item.getString("destination");
                        tourItem.cost = item.getString("dream_price");
                        tourItem.endDate = item.getString("end_date");
                        tourItem.hasNew = item.getString("has_new");
                        tourItem.peopleNumber = item.getString("people_number");
                        tourItem.feedback = item.getString("program_feedback");
                        tourItem.programNum = item.getString("program_num");
                        tourItem.startDate = item.getString("start_date");
                        tourItem.userId = item.getString("user_id");
                        activity.adapter.add(tourItem);
                    }
                    // The empty view is attached only when no rows exist after adding, e.g. for a
                    // status "0" reply with an empty list.
                    if (activity.adapter.getCount() == 0) {
                        activity.emptyView.setText("您还没有添加梦想方案");
                        activity.listView.setEmptyView(activity.emptyView);
                    }
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

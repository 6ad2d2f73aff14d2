/*
 * Turns the programme-list reply into rows on the main thread. Each element of "list" becomes a
 * CaseActivity.CaseItem, which is appended to the activity's adapter. The empty view is attached
 * only after a reply with status "0".
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

class CaseHandler extends Handler {
    final CaseActivity activity;

    CaseHandler(CaseActivity activity) {
        this.activity = activity;
    }

    /**
     * msg.obj is the raw dream_program_list reply; null, a status other than "0" or a JSON error
     * leaves the list as it was.
     */
    @Override
    public void handleMessage(Message msg) {
        try {
            // The dialog is dismissed first, so it closes even when the reply is null or parsing
            // fails.
            LoadingDialog.dismiss();
            if (msg.obj != null) {
                JSONObject json = (JSONObject) msg.obj;
                if (json.getString("status").equalsIgnoreCase("0")) {
                    JSONArray array = json.getJSONArray("list");
                    // A missing key in any element throws JSONException, which is caught below.
                    // Rows added before that element stay in the list, and the rest are dropped.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        CaseActivity.CaseItem caseItem = new CaseActivity.CaseItem();
                        caseItem.id = item.getString("id");
                        caseItem.subject = item.getString("subject");
                        caseItem.price = item.getString("price");
                        caseItem.addtime = item.getString("add_time");
                        caseItem.status = item.getString("status");
                        activity.adapter.add(caseItem);
                    }
                    // Because this is set only on success, a failed load never shows the empty
                    // text. A zero-length list shows it in place of the rows.
                    activity.listView.setEmptyView(activity.emptyView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the result of the system message load. Message what 0 means msgJson holds a reply, and
 * what 1 means the request returned null. For status 0 it builds Location rows from "list" into
 * the static messageList and switches between the list and the empty view. Status -99 shows a
 * toast and closes the screen. Other statuses do nothing beyond dismissing the loading dialog.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elledor.easytour.adapter.SysMsgAdapter;
import com.elledor.easytour.model.Location;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class SystemMsgHandler extends Handler {
    final SystemMsgAty activity;

    SystemMsgHandler(SystemMsgAty aty) {
        this.activity = aty;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        switch (msg.what) {
            case 0:
                switch (this.activity.msgJson.optInt("status")) {
                    case 0:
                        this.activity.msgArray = this.activity.msgJson.optJSONArray("list");
                        // A missing or empty "list" shows the empty view.
                        if (this.activity.msgArray != null && this.activity.msgArray.length() > 0) {
                            int size = this.activity.msgArray.length();
                            for (int i = 0; i < size; i++) {
                                this.activity.itemJson = this.activity.msgArray.optJSONObject(i);
                                // Each entry supplies its id, type, content, action and name
                                // fields in that order; optString turns a missing field into an
                                // empty string.
                                this.activity.currentMessage = new Location(this.activity.itemJson.optString("id"), this.activity.itemJson.optString("type"), this.activity.itemJson.optString("content"), this.activity.itemJson.optString("action"), this.activity.itemJson.optString("name"));
                                // messageList and messageAdapter are static fields of
                                // SystemMsgAty, shared by all its instances, and rows are appended
                                // rather than replacing earlier ones.
                                SystemMsgAty.messageList.add(this.activity.currentMessage);
                            }
                            SystemMsgAty.messageAdapter = new SysMsgAdapter(this.activity.context, SystemMsgAty.messageList);
                            this.activity.messageListView.setAdapter(SystemMsgAty.messageAdapter);
                            this.activity.emptyView.setVisibility(View.GONE);
                            this.activity.messageListView.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Example: a status 0 reply with "list": [] ends here and shows the empty
                        // view.
                        this.activity.emptyView.setVisibility(View.VISIBLE);
                        this.activity.messageListView.setVisibility(View.GONE);
                        return;
                    case -99:
                        // login session expired
                        ToastUtil.showShort(this.activity.context, "登陆失效，请重新登录后重试");
                        this.activity.finish();
                        return;
                    // Other statuses leave both views as they were.
                    default:
                        return;
                }
            case 1:
                // request failed
                ToastUtil.showNetworkError(this.activity.context);
                return;
            default:
                return;
        }
    }
}

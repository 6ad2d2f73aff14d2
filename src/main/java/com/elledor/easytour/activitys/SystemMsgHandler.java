package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elledor.easytour.adapter.SysMsgAdapter;
import com.elledor.easytour.model.Location;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

/**
 * what 0 means msgJson holds a response; what 1 means the request returned null.
 */
class SystemMsgHandler extends Handler {
    final SystemMsgAty aactivity;

    SystemMsgHandler(SystemMsgAty aty) {
        this.aactivity = aty;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        switch (msg.what) {
            case 0:
                // Status 0 fills the list, -99 means the login expired; any other status does
                // nothing.
                switch (this.aactivity.msgJson.optInt("status")) {
                    case 0:
                        this.aactivity.msgArray = this.aactivity.msgJson.optJSONArray("list");
                        // A missing or empty "list" shows the empty view.
                        if (this.aactivity.msgArray != null && this.aactivity.msgArray.length() > 0) {
                            int size = this.aactivity.msgArray.length();
                            for (int i = 0; i < size; i++) {
                                this.aactivity.replyJson = this.aactivity.msgArray.optJSONObject(i);
                                // Location is used as the message holder, taking id, type,
                                // content, action and name in that order.
                                this.aactivity.currentMessage = new Location(this.aactivity.replyJson.optString("id"), this.aactivity.replyJson.optString("type"), this.aactivity.replyJson.optString("content"), this.aactivity.replyJson.optString("action"), this.aactivity.replyJson.optString("name"));
                                // messageList is static and only appended to here, so earlier
                                // entries remain.
                                SystemMsgAty.messageList.add(this.aactivity.currentMessage);
                            }
                            SystemMsgAty.messageService = new SysMsgAdapter(this.aactivity.context, SystemMsgAty.messageList);
                            this.aactivity.messageListView.setAdapter(SystemMsgAty.messageService);
                            this.aactivity.emptyView.setVisibility(View.GONE);
                            this.aactivity.messageListView.setVisibility(View.VISIBLE);
                            return;
                        }
                        this.aactivity.emptyView.setVisibility(View.VISIBLE);
                        this.aactivity.messageListView.setVisibility(View.GONE);
                        return;
                    case -99:
                        // login session expired
                        ToastUtil.showShort(this.aactivity.context, "登陆失效，请重新登录后重试");
                        this.aactivity.finish();
                        return;
                    default:
                        return;
                }
            case 1:
                // request failed
                ToastUtil.showNetworkError(this.aactivity.context);
                return;
            default:
                return;
        }
    }
}

package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class EventDetailsHandler extends Handler {
    final EventDetailsAty activity;

    EventDetailsHandler(EventDetailsAty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {
        // Dismissed before the switch so the dialog closes on success and on network failure
        // alike.
        LoadingDialog.dismiss();

        switch (m.what) {
            case 0:
                // Only status 1 closes the screen. -99 just warns and stays, and any other status,
                // success included, does nothing here.
                switch (activity.eventJson.optInt("status")) {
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
            case 1:
                ToastUtil.showNetworkError(activity.context);
                break;
        }
    }
}

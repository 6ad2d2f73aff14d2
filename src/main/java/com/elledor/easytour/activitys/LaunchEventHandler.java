/*
 * Handles the result of publishing an event. It closes the loading dialog first, then reads the
 * status in jsonResult for code 0, or shows a network error for code 1. Only status 0 confirms the
 * post and closes the screen.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class LaunchEventHandler extends Handler {
    final LaunchEventAty activity;

    LaunchEventHandler(LaunchEventAty activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message m) {
        LoadingDialog.dismiss();
        switch (m.what) {
            case 0:
                // Statuses 1, 2 and 4 through 7 share one retry message, and 3 reports an account
                // login problem. Any status outside 0 to 7 gives no feedback, though the dialog
                // has already closed.
                switch (activity.jsonResult.optInt("status")) {
                    case 0:
                        ToastUtil.showShort(activity.context, "发布成功");
                        activity.finish();
                        break;
                    case 1:
                        ToastUtil.showShort(activity.context, "发布失败，请重试");
                        break;
                    case 2:
                        ToastUtil.showShort(activity.context, "发布失败，请重试");
                        break;
                    case 3:
                        ToastUtil.showShort(activity.context, "您的帐号登录异常");
                        break;
                    case 4:
                        ToastUtil.showShort(activity.context, "发布失败，请重试");
                        break;
                    case 5:
                        ToastUtil.showShort(activity.context, "发布失败，请重试");
                        break;
                    case 6:
                        ToastUtil.showShort(activity.context, "发布失败，请重试");
                        break;
                    case 7:
                        ToastUtil.showShort(activity.context, "发布失败，请重试");
                        break;
                }
                break;
            case 1:
                ToastUtil.showNetworkError(activity.context);
                break;
        }
    }
}

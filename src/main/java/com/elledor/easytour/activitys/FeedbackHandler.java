/*
 * Handles the feedback screen's result. SubmitFeedbackThread stores the reply in feedbackJson and
 * posts 0, or posts 1 when the reply is null. The loading dialog closes first. Only status 0
 * thanks the user and closes the screen; any other status keeps it open.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class FeedbackHandler extends Handler {
    final FankuiAty activity;

    FeedbackHandler(FankuiAty activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message m) {
        LoadingDialog.dismiss();
        switch (m.what) {
            case 0:
                if (activity.feedbackJson.optInt("status") == 0) {
                    ToastUtil.showShort(activity.context, "您的宝贵意见我们已经收到，谢谢");
                    activity.finish();
                } else
                    ToastUtil.showShort(activity.context, "反馈提交失败");
                break;
            case 1:
                ToastUtil.showNetworkError(activity.context);
                break;
        }
    }
}

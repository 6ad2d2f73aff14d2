/*
 * Reports the plan submission result held in requestJson. Status "0" shows a success toast and
 * closes the screen, and any other value shows a failure toast.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class TourBookHandler extends Handler {
    final TourBookActivity activity;

    TourBookHandler(TourBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            LoadingDialog.dismiss();
            // A null reply only dismisses the loading dialog and shows no message.
            if (this.activity.requestJson == null) {
                return;
            }
            // A missing status field counts as a failure.
            if (this.activity.requestJson.optString("status").equalsIgnoreCase("0")) {
                ToastUtil.showShort(this.activity, "预定梦想计划成功");
                this.activity.finish();
                return;
            }
            ToastUtil.showShort(this.activity, "操作失败");
        } catch (Exception e) {
        }
    }
}

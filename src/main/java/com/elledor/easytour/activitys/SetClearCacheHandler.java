/*
 * Finishes a cache clear on the handler's thread: it hides the loading dialog, shows a toast that
 * the cache is empty, and resets both the shown size and cacheSize to zero.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class SetClearCacheHandler extends Handler {
    final SetAty activity;

    SetClearCacheHandler(SetAty aty) {
        this.activity = aty;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        ToastUtil.showShort(activity.context, "已清空");
        this.activity.sizeView.setText("0KB");
        this.activity.cacheSize = 0;
    }
}

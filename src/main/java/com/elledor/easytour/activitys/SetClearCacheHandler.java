package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

/**
 * Any message means clearing finished; the size label is set to "0KB" without measuring again.
 */
class SetClearCacheHandler extends Handler {
    final SetAty aactivity;

    SetClearCacheHandler(SetAty aty) {
        this.aactivity = aty;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        ToastUtil.showShort(aactivity.context, "已清空");
        this.aactivity.sizeView.setText("0KB");
        this.aactivity.cacheSize = 0;
    }
}

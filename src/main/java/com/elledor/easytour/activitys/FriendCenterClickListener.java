/*
 * Click listener that opens the friends center when the session id is non-empty. Otherwise it
 * shows a login prompt and opens the login screen. Both paths reuse the activity's shared intent,
 * replacing only its target class, and slide in from the right.
 */
package com.elledor.easytour.activitys;

import android.app.Activity;
import android.view.View;

import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.app.AppData;

class FriendCenterClickListener implements View.OnClickListener {
    final GoodFriendAty activity;

    FriendCenterClickListener(GoodFriendAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!AppData.getSessionId().equals(""))// 已经登录
            activity.intent.setClass(activity.context, FriendsCenterAty.class);
        else {
            ToastUtil.showShort(activity.context, "您还未登录，请先登录");
            activity.intent.setClass(activity.context, LoginAty.class);
        }
        activity.startActivity(activity.intent);
        ((Activity) activity.context).overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
    }
}

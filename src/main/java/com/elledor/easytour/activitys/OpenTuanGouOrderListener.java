/*
 * Opens MyTuanGouOrderAty with a slide-from-right transition, but only when AppData holds a
 * non-empty session id. Otherwise it shows a short toast on parentContext. The shared static
 * MainAty.intent is retargeted, so any extras already on it are kept.
 */
package com.elledor.easytour.activitys;

import android.app.Activity;
import android.view.View;

import com.elledor.easytour.R;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.ToastUtil;

class OpenTuanGouOrderListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        if(!AppData.getSessionId().equals(""))
        {
            MainAty.intent.setClass(MainAty.parentContext, MyTuanGouOrderAty.class);
            activity.startActivity(MainAty.intent);
            ((Activity)MainAty.parentContext).overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
        } else
        {
            ToastUtil.showShort(MainAty.parentContext, "");
        }
    }

    final MainAty activity;

    OpenTuanGouOrderListener(MainAty mainaty)
    {
        activity = mainaty;
    }
}

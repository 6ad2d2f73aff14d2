/*
 * Opens LoginAty from the main screen with a slide-from-right transition. It retargets MainAty's
 * shared static intent instead of building a new one, and parentContext must be an Activity for
 * the cast.
 */
package com.elledor.easytour.activitys;

import android.app.Activity;
import android.view.View;

import com.elledor.easytour.R;

class OpenLoginListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        MainAty.intent.setClass(MainAty.parentContext, LoginAty.class);
        activity.startActivity(MainAty.intent);
        ((Activity)MainAty.parentContext).overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
    }

    final MainAty activity;

    OpenLoginListener(MainAty mainaty)
    {
        activity = mainaty;
    }
}

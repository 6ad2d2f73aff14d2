/*
 * Selects the banner dot stored as the clicked view's tag, which must be an Integer dot index.
 */
package com.elledor.easytour.activitys;

import android.view.View;

class BannerTagClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.selectDot((Integer) view.getTag());
    }

    final MainAty activity;

    BannerTagClickListener(MainAty mainaty)
    {
        activity = mainaty;
    }
}

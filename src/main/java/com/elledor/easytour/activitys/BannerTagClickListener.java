package com.elledor.easytour.activitys;

import android.view.View;

class BannerTagClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        int i = ((Integer)view.getTag()).intValue();
        activity.selectDot(i);
    }

    final MainAty activity;

    BannerTagClickListener(MainAty mainaty)
    {
        activity = mainaty;
    }
}

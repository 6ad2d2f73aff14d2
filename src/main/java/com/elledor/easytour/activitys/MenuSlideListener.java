/*
 * Links RightMenuView drag callbacks to MainAty. Each slide offset goes to moveMenu, and on
 * release a MenuSlideTask finishes the movement in one of two directions.
 */
package com.elledor.easytour.activitys;

import android.util.Log;
import android.widget.RelativeLayout;

import com.elledor.easytour.uis.RightMenuView;

class MenuSlideListener
    implements RightMenuView.RightMenuListener
{

    @Override
    public void onMenuSlide(float f)
    {
        activity.moveMenu(f);
    }

    @Override
    public void onMenuRelease()
    {
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)activity.leftLayout.getLayoutParams();
        Log.e("jj", "layoutParams.leftMargin=" + layoutparams.leftMargin);
        // Half the menu width is the threshold. With menuWidth 720, a left margin of -400 is below
        // -360 and picks -MENU_STEP, while -300 picks +MENU_STEP.
        if(layoutparams.leftMargin < -activity.menuWidth / 2)
            activity.new MenuSlideTask().execute(new Integer[] { -MainAty.MENU_STEP });
        else
            activity.new MenuSlideTask().execute(new Integer[] { MainAty.MENU_STEP });
    }

    final MainAty activity;

    MenuSlideListener(MainAty mainaty)
    {
        activity = mainaty;
    }
}

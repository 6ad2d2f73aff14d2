package com.elledor.easytour.activitys;

class LayoutSetupListener
    implements android.view.ViewTreeObserver.OnPreDrawListener
{

    @Override
    public boolean onPreDraw()
    {
        if(!activity.pendingFlag)
        {
            activity.menuWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            activity.leftMenuMaxOffset = activity.rightLayout.getWidth();
            android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)activity.leftLayout.getLayoutParams();
            android.widget.RelativeLayout.LayoutParams layoutparams1 = (android.widget.RelativeLayout.LayoutParams)activity.rightLayout.getLayoutParams();
            android.view.ViewGroup.LayoutParams layoutparams2 = activity.rightMenuView.getLayoutParams();
            layoutparams.width = activity.menuWidth;
            activity.leftLayout.setLayoutParams(layoutparams);
            layoutparams1.leftMargin = activity.menuWidth;
            activity.rightLayout.setLayoutParams(layoutparams1);
            layoutparams2.width = activity.leftMenuMaxOffset;
            activity.rightMenuView.setLayoutParams(layoutparams2);
            activity.pendingFlag = true;
        }
        return true;
    }

    final MainAty activity;

    LayoutSetupListener(MainAty mainaty)
    {
        activity = mainaty;
    }
}

/*
 * Pre-draw hook that sizes MainAty's side-menu layouts once views have widths but before the first
 * frame is drawn. The menuMeasured flag turns every later pre-draw call into a no-op.
 */
package com.elledor.easytour.activitys;

class LayoutSetupListener
    implements android.view.ViewTreeObserver.OnPreDrawListener
{

    @Override
    public boolean onPreDraw()
    {
        if(!activity.menuMeasured)
        {
            // Example: screen 720 wide and right layout 500 wide. The left layout becomes 720
            // wide, a left margin of 720 places the right layout just past the screen's right
            // edge, and rightMenuView becomes 500 wide.
            activity.menuWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            activity.leftMenuMaxOffset = activity.rightLayout.getWidth();
            android.widget.RelativeLayout.LayoutParams leftParams = (android.widget.RelativeLayout.LayoutParams)activity.leftLayout.getLayoutParams();
            android.widget.RelativeLayout.LayoutParams rightParams = (android.widget.RelativeLayout.LayoutParams)activity.rightLayout.getLayoutParams();
            android.view.ViewGroup.LayoutParams menuParams = activity.rightMenuView.getLayoutParams();
            leftParams.width = activity.menuWidth;
            activity.leftLayout.setLayoutParams(leftParams);
            rightParams.leftMargin = activity.menuWidth;
            activity.rightLayout.setLayoutParams(rightParams);
            menuParams.width = activity.leftMenuMaxOffset;
            activity.rightMenuView.setLayoutParams(menuParams);
            activity.menuMeasured = true;
        }
        // Returning true lets the pending draw proceed.
        return true;
    }

    final MainAty activity;

    LayoutSetupListener(MainAty mainaty)
    {
        activity = mainaty;
    }
}

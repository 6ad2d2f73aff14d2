/*
 * Click listener that ends the activity and dismisses the given dialog in the same click. finish()
 * only asks for the activity to close, so the dismissal after it still runs.
 */
package com.elledor.easytour.activitys;

import android.app.Dialog;
import android.view.View;

class FinishAndDismissListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.finish();
        dialog.dismiss();
    }

    final LaunchSpatialAty activity;
    private final Dialog dialog;

    FinishAndDismissListener(LaunchSpatialAty activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
}

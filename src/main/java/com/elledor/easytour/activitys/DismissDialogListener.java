/*
 * Click listener that only dismisses the dialog it was built with. The activity it holds is not
 * touched on click.
 */
package com.elledor.easytour.activitys;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        dialog.dismiss();
    }

    final LaunchSpatialAty activity;
    private final Dialog dialog;

    DismissDialogListener(LaunchSpatialAty activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }
}

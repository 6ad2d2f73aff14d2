/*
 * Applies the budget picked in the dialog: the option at the tapped index becomes both the button
 * text and the budget string sent later with the plan, then the dialog closes.
 */
package com.elledor.easytour.activitys;

import android.content.DialogInterface;

class TourBookDialogListener implements DialogInterface.OnClickListener {
    final TourBookActivity activity;

    TourBookDialogListener(TourBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int sel) {
        this.activity.budgetButton.setText(activity.budgetOptions[sel]);
        this.activity.budget = this.activity.budgetOptions[sel];
        this.activity.budgetDialog.dismiss();
    }
}

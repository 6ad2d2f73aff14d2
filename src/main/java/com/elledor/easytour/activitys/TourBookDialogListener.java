package com.elledor.easytour.activitys;

import android.content.DialogInterface;

class TourBookDialogListener implements DialogInterface.OnClickListener {
    final TourBookActivity aactivity;

    TourBookDialogListener(TourBookActivity activity) {
        this.aactivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int sel) {
        this.aactivity.budgetButton.setText(aactivity.budgetOptions[sel]);
        // The budget is sent as the option's display text, not its index.
        this.aactivity.budget = this.aactivity.budgetOptions[sel];
        this.aactivity.budgetDialog.dismiss();
    }
}

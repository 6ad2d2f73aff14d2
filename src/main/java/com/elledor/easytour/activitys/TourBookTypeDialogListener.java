/*
 * Applies the people count picked in the dialog: the label at index sel is shown on the button,
 * and sel + 1 is stored as the count.
 */
package com.elledor.easytour.activitys;

import android.content.DialogInterface;

class TourBookTypeDialogListener implements DialogInterface.OnClickListener {
    final TourBookActivity activity;

    TourBookTypeDialogListener(TourBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int sel) {
        this.activity.peopleButton.setText(this.activity.peopleOptions[sel]);
        // E.g. the first option (sel 0) stores "1" and the fifth (sel 4) stores "5"; the sixth is
        // replaced just below.
        this.activity.peopleCount = String.valueOf(sel + 1);
        // the sixth option is sent as -1
        if (sel == 5) {
            this.activity.peopleCount = "-1";
        }
        this.activity.peopleDialog.dismiss();
    }
}

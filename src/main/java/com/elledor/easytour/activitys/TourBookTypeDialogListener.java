package com.elledor.easytour.activitys;

import android.content.DialogInterface;

class TourBookTypeDialogListener implements DialogInterface.OnClickListener {
    final TourBookActivity aactivity;

    TourBookTypeDialogListener(TourBookActivity activity) {
        this.aactivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int sel) {
        this.aactivity.peopleButton.setText(this.aactivity.peopleOptions[sel]);
        // Option index maps to a count one higher, e.g. index 2 sends "3"; kept as a string for
        // the request.
        this.aactivity.peopleCount = String.valueOf(sel + 1);
        // the sixth option is sent as -1
        if (sel == 5) {
            this.aactivity.peopleCount = "-1";
        }
        this.aactivity.peopleDialog.dismiss();
    }
}

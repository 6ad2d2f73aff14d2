/*
 * On a back-key press, dismisses the dialog stored by LoadingDialog, then returns false for every
 * key.
 */
package com.elledor.easytour.api;

import android.content.DialogInterface;
import android.view.KeyEvent;

class LoadingKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            LoadingDialog.dialog.dismiss();
        }
        return false;
    }
}

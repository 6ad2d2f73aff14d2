/*
 * Shows a modal loading dialog with a message and dismisses it later; the dialog is kept in a
 * static field so that dismiss and the back-key listener reach the one shown last.
 */
package com.elledor.easytour.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.elledor.easytour.activitys.R;

/**
 * **
 * 加载等待对话框
 * **
 */

public class LoadingDialog {

    /**
     * Only the most recent dialog is kept, so calling show again replaces the reference.
     */
    static Dialog dialog;

    public static void show(Context context, String message) {
        LoadingKeyListener keyListener = new LoadingKeyListener();
        dialog = new AlertDialog.Builder(context).create();
        dialog.setOnKeyListener(keyListener);
        dialog.setCancelable(false);
        dialog.show();
        // The text view is looked up in this layout, so it must contain the loading text id.
        dialog.setContentView(R.layout.loading_process_dialog_icon);
        TextView messageText = (TextView) dialog
                .findViewById(R.id.loading_process_dialog_text);
        messageText.setText(message);
    }

    public static void dismiss() {
        // Does nothing if show was never called or the dialog is already hidden.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

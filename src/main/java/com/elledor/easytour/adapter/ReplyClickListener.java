/*
 * Opens the comment dialog for one post when its reply button is pressed. It records the post's
 * index in the adapter's static selectedIndex, which CommentHandler later uses to add the comment,
 * and wires the dialog's send button to a SendClickListener. The dialog is shown, then its window
 * is repositioned and set to show the keyboard.
 */
package com.elledor.easytour.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.elledor.easytour.activitys.R;

/**
 * 评论点击监听
 */
class ReplyClickListener implements View.OnClickListener
{

    final SpatialDynamicsAdapter owner;
    private final int position;

    ReplyClickListener(SpatialDynamicsAdapter adapter, int position)
    {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        System.out.println("----" + position + "-----" + owner.items.get(position).name);
        // Must be set here because CommentHandler appends the new comment to the post at this
        // index.
        SpatialDynamicsAdapter.selectedIndex = position;
        final Dialog dialog = new Dialog(owner.context, R.style.MyDialog2);
        dialog.setContentView(R.layout.pldialog);
        dialog.setCanceledOnTouchOutside(true);
        EditText eMsg = (EditText) dialog.findViewById(R.id.hfdia_send_msg_et);
        Button sendTxt = (Button) dialog.findViewById(R.id.hfdia_send_msg_bt);
        // The listener gets the dialog so it can close it after a send.
        sendTxt.setOnClickListener(new SendClickListener(this, eMsg, dialog, position));
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Attributes are changed after show; x 0 and y 500 offset the dialog from its gravity
        // position, and the keyboard is forced visible with the window resizing to fit it.
        lp.x = 0;
        lp.y = 500;
        window.setAttributes(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}

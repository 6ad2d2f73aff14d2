/*
 * Sends a comment from the reply dialog by storing the text in the adapter's replyContent.
 * Non-empty text shows a loading dialog, clears the input, starts a SendCommentThread and closes
 * the dialog; empty text only shows a toast.
 */
package com.elledor.easytour.adapter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

/**
 * 评论发送点击事件
 */
class SendClickListener implements View.OnClickListener
{

    final ReplyClickListener owner;
    private final EditText input;
    private final Dialog dialog;
    private final int position;

    SendClickListener(ReplyClickListener replyListener, EditText input, Dialog dialog, int position)
    {
        owner = replyListener;
        this.input = input;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // Kept on the adapter because SendCommentThread posts it and CommentHandler adds it as the
        // new comment.
        owner.owner.replyContent = input.getText().toString();
        // Only null or zero-length text is refused; text made only of spaces is sent.
        if (!TextUtils.isEmpty(owner.owner.replyContent))
        {
            // Stays up until CommentHandler dismisses it.
            LoadingDialog.show(owner.owner.context, "评论发表中…");
            input.setText("");
            new SendCommentThread(this, position).start();
            dialog.dismiss();
        } else
        {
            ToastUtil.showShort(owner.owner.context, "亲~评论不能为空!");
        }
    }
}

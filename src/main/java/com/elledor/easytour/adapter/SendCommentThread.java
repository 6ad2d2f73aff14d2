/*
 * Posts the comment off the main thread and reports back through the adapter's handler, with what
 * 0 when the API returned a JSON object and what 1 when it returned null.
 */
package com.elledor.easytour.adapter;

import android.os.Message;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;

/**
 * 发送评论
 */
class SendCommentThread extends Thread
{

    final SendClickListener owner;
    private final int position;

    SendCommentThread(SendClickListener sendListener, int position)
    {
        owner = sendListener;
        this.position = position;
    }

    @Override
    public void run()
    {
        // Sends replyContent, the user's uid and the name of the post at position. The result is
        // stored on the adapter for CommentHandler to read once the message arrives.
        owner.owner.owner.replyResult = ApiClient.postFeelComment(owner.owner.owner.replyContent, AppData.getUid(), owner.owner.owner.items.get(position).name);
        Message msg = owner.owner.owner.handler.obtainMessage();
        // A null result is reported as a network failure.
        if (owner.owner.owner.replyResult != null)
        {
            msg.what = 0;
            msg.sendToTarget();
        } else
        {
            msg.what = 1;
            msg.sendToTarget();
        }
    }
}

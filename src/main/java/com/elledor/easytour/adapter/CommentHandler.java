/*
 * Handles the result message that SendCommentThread posts for the adapter that owns this handler.
 * A what of 0 means the server returned a JSON reply and a what of 1 means the request returned
 * nothing. On success the new comment is appended to the selected post's children and the list
 * redraws.
 */
package com.elledor.easytour.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.model.Location;

/**
 * 评论提示
 */
@SuppressLint("HandlerLeak")
class CommentHandler extends Handler
{

    final SpatialDynamicsAdapter owner;

    CommentHandler(SpatialDynamicsAdapter adapter)
    {
        owner = adapter;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Runs before the switch, so the loading dialog closes for every message, including
        // unknown codes.
        LoadingDialog.dismiss();
        switch (msg.what)
        {
            case 0:
                // optInt yields 0 when "status" is absent, so such a reply counts as success;
                // statuses other than 0 and 1 show nothing.
                int status = owner.replyResult.optInt("status");
                switch (status)
                {
                    case 0:
                        ToastUtil.showShort(owner.context, "评论成功！");
                        Location comment = new Location(AppData.getUserName(), owner.replyContent);
                        // The index used is the static selectedIndex from the last reply click,
                        // not the position the thread carried.
                        owner.items.get(SpatialDynamicsAdapter.selectedIndex).children.add(comment);
                        owner.notifyDataSetChanged();
                        break;
                    case 1:
                        //服务器异常
                        ToastUtil.showShort(owner.context, "服务器异常，评论失败！");
                        break;
                }
                break;
            // SendCommentThread sends what 1 when the API call returned null.
            case 1:
                ToastUtil.showNetworkError(owner.context);
                break;
        }

    }
}

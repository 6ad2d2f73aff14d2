/*
 * Handles results that background work stores on the chat activity, on the looper of the thread
 * that builds this handler. Codes 0 and 1 report a send: 0 means replyJson holds a reply, 1 means
 * a network failure. Codes 10 and 11 do the same for a message refresh and messagesJson. The
 * sender must assign the JSON field before posting, because the handler reads it back from the
 * activity. A successful refresh clears the messages list, rebuilds it from the server array and
 * notifies the chat adapter.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.model.ConfigItem;

import org.json.JSONObject;

class ChatHandler extends Handler {
    final ChatAty activity;

    ChatHandler(ChatAty activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 发送消息
                activity.progressBar.setVisibility(View.GONE);
                // A status with no case here, including 0, only hides the progress bar and shows
                // no toast.
                switch (activity.replyJson.optInt("status")) {
                    case -98:
                        ToastUtil.showShort(activity.context, "不能给非好友发消息");
                        break;
                    case -99:
                        ToastUtil.showShort(activity.context, "登陆失效，请重新登录");
                        break;
                    case 1:
                        ToastUtil.showShort(activity.context, "发送失败");
                        break;
                }
                break;
            case 1:
                activity.progressBar.setVisibility(View.GONE);
                ToastUtil.showNetworkError(activity.context);
                break;
            case 10:// 刷新消息
                switch (activity.messagesJson.optInt("status")) {
                    case -99:
                        ToastUtil.showShort(activity.context, "登陆失效，请重新登录");
                        break;
                    case 1:
                        ToastUtil.showShort(activity.context, "获取失败");
                        break;
                    case 0:
                        // 清空列表
                        activity.messages.clear();
                        // count is taken from the reply, not from the array length. For example,
                        // with activeCount at 10, a reply with count 12 moves the list to its last
                        // row below, while a second reply with count 12 does not.
                        int count = activity.messagesJson.optInt("count");
                        // 添加数据
                        activity.messageArray = activity.messagesJson.optJSONArray("list");
                        for (int i = 0; i < activity.messageArray.length(); i++) {
                            // A fresh ConfigItem each pass keeps every list entry distinct, since
                            // currentMessage is overwritten on every iteration.
                            activity.currentMessage = new ConfigItem();
                            JSONObject messageJson = activity.messageArray.optJSONObject(i);
                            // A "who" of "1" marks a message from the logged-in user, with enabled
                            // false and the local name and avatar. Any other value is the peer,
                            // with enabled true, toName, and the photo from the reply.
                            if (messageJson.optString("who").equals("1")) {
                                activity.currentMessage.setEnabled(false);
                                activity.currentMessage.setLabel(AppData.getUserName());
                                activity.currentMessage.setNote(AppData.getAvatarUrl());
                            } else {
                                activity.currentMessage.setEnabled(true);
                                activity.currentMessage.setLabel(activity.toName);
                                activity.currentMessage.setNote(messageJson.optString("f_photo"));
                            }
                            // The ConfigItem fields are reused: label holds the sender, note the
                            // avatar URL, value the time and extra the text.
                            activity.currentMessage.setValue(messageJson.optString("addtime"));
                            activity.currentMessage.setExtra(messageJson.optString("content"));
                            activity.messages.add(activity.currentMessage);
                        }

                        // activeCount is static, so it is shared by every ChatAty. The list is
                        // scrolled only when the server count changes.
                        activity.chatAdapter.notifyDataSetChanged();
                        if (ChatAty.activeCount != count) {
                            ChatAty.activeCount = count;
                            activity.chatList.setSelection(activity.chatAdapter.getCount());
                        }
                        break;
                }
                break;
            // A failed refresh leaves the current message list as it was.
            case 11:
                // 显示网络错误信息
                ToastUtil.showNetworkError(activity.context);
                break;
        }
    }
}

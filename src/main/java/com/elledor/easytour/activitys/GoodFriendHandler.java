/*
 * Rebuilds the friend list from friendsJson, which LoadFriendsThread sets before posting 0; it
 * posts 1 when the reply is null. Status 0 clears the list, adds one RouteItem per element of the
 * "list" array and notifies the adapter. Statuses -99 and 1 only show a toast and leave the list
 * untouched. Each item is built through the activity's shared friendJson and friend fields, which
 * hold the last element after the loop.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.model.RouteItem;

class GoodFriendHandler extends Handler {
    final GoodFriendAty activity;

    GoodFriendHandler(GoodFriendAty activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                switch (activity.friendsJson.optInt("status")) {
                    case -99:
                        ToastUtil.showShort(activity.context, "登陆失效，请重新登录");
                        break;
                    case 0:
                        // 清空列表
                        activity.friends.clear();
                        // 添加数据
                        activity.friendArray = activity.friendsJson.optJSONArray("list");
                        // A missing "list" with status 0 is treated as having no friends.
                        if (activity.friendArray != null) {
                            for (int i = 0; i < activity.friendArray.length(); i++) {
                                activity.friendJson = activity.friendArray.optJSONObject(i);
                                // The arguments are passed in the order id, username, explain,
                                // photo, sex, is_news, and a missing key becomes an empty string
                                // through optString.
                                activity.friend = new RouteItem(activity.friendJson.optString("id"),
                                        activity.friendJson.optString("username"),
                                        activity.friendJson.optString("explain"),
                                        activity.friendJson.optString("photo"),
                                        activity.friendJson.optString("sex"),
                                        activity.friendJson.optString("is_news"));// 是否有未处理的动态
                                activity.friends.add(activity.friend);
                            }
                        } else {
                            ToastUtil.showShort(activity.context, "您还没有好友");
                        }
                        // This runs in both branches, so the adapter also redraws an emptied list.
                        activity.friendAdapter.notifyDataSetChanged();
                        break;
                    // Status 1 keeps the old list but shows the same message as the missing-list
                    // case.
                    case 1:
                        ToastUtil.showShort(activity.context, "您还没有好友");
                        break;
                }
                break;
            case 1:
                ToastUtil.showNetworkError(activity.context);
                break;
        }
    }
}

/*
 * Item listener on the friend list that opens a chat with the tapped friend. If the entry's url is
 * not "0", it first resets the shared poll state, hides the main screen's chat avatar, sets url to
 * "0" and refreshes the adapter, so a second tap skips this step.
 */
package com.elledor.easytour.activitys;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.elledor.easytour.api.MessagePollThread;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final GoodFriendAty activity;

    FriendItemClickListener(GoodFriendAty activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 如果该好友动态再此已处理则不再做处理
        if (!activity.friends.get(position).url.equals("0")) {
            // state is a static field of MessagePollThread, so this reset is seen by every user of
            // that class.
            MessagePollThread.state = 0;
            // 隐藏消息指示头像
            EasyTourNetMainAty.chatAvatar.setVisibility(View.GONE);
            // 取消显示好友动态
            activity.friends.get(position).url = "0";
            // 提示适配器数据源已经发生变化
            activity.friendAdapter.notifyDataSetChanged();
        }

        activity.intent.setClass(activity.context, ChatAty.class);
        // toname comes from the item's address field and toid from its name field, both set on the
        // reused activity intent.
        activity.intent.putExtra("toname", activity.friends.get(position).address);
        activity.intent.putExtra("toid", activity.friends.get(position).name);
        activity.startActivity(activity.intent);
        ((Activity) activity.context).overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
    }
}

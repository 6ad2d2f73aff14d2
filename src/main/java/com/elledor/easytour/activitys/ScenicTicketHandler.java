/*
 * Runs on the handler's thread once the ticket load reports. Message what 0 means ticketJson holds
 * a reply, and what 1 means the request returned null. A status 0 reply is turned into TravelNote
 * rows, which are appended to ticketList and shown through a new TicketListAdapter. Any other
 * status shows a toast and closes the screen.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.adapter.TicketListAdapter;
import com.elledor.easytour.model.TravelNote;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class ScenicTicketHandler extends Handler {
    final ScenicTicketAty activity;

    ScenicTicketHandler(ScenicTicketAty scenicTicketAty) {
        this.activity = scenicTicketAty;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        this.activity.loadThread.interrupt();
        switch (msg.what) {
            case 0:
                if (this.activity.ticketJson.optInt("status") == 0) {
                    this.activity.ticketArray = this.activity.ticketJson.optJSONArray("list");
                    for (int i = 0; i < this.activity.ticketArray.length(); i++) {
                        this.activity.detailJson = this.activity.ticketArray.optJSONObject(i);
                        // The start and end times are stored with their display prefixes already
                        // attached, and the last argument is always the fixed string "0".
                        this.activity.ticketItem = new TravelNote(activity.detailJson.optString("id"),
                                activity.detailJson.optString("ticket_name"),
                                activity.detailJson.optString("price"),
                                activity.detailJson.optString("yyw_price"),
                                "开始时间:" + activity.detailJson.optString("start_time"),
                                "结束时间:" + activity.detailJson.optString("end_time"),
                                "0");
                        // Rows are appended, so ticketList keeps whatever it held before this
                        // message.
                        this.activity.ticketList.add(this.activity.ticketItem);
                    }
                    this.activity.ticketAdapter = new TicketListAdapter(this.activity.context, this.activity.ticketList);
                    this.activity.ticketListView.setAdapter(this.activity.ticketAdapter);
                    return;
                }
                // Reached for any non-zero status, e.g. a scenic spot that has no tickets.
                ToastUtil.showShort(this.activity.context, "此景区没有票务信息，请重选");
                this.activity.finish();
                return;
            case 1:
                // request failed
                ToastUtil.showNetworkError(this.activity.context);
                return;
            default:
                return;
        }
    }
}

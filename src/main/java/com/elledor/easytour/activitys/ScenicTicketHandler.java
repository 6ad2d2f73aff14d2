package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.adapter.TicketListAdapter;
import com.elledor.easytour.model.TravelNote;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

/**
 * Runs on the handler's thread. what 0 means a ticket response arrived in ticketJson; what 1 means
 * the request returned null.
 */
class ScenicTicketHandler extends Handler {
    final ScenicTicketAty aactivity;

    ScenicTicketHandler(ScenicTicketAty scenicTicketAty) {
        this.aactivity = scenicTicketAty;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        this.aactivity.loadThread.interrupt();
        switch (msg.what) {
            case 0:
                // Any status other than 0 is treated as "no tickets for this spot" and closes the
                // screen.
                if (this.aactivity.ticketJson.optInt("status") == 0) {
                    this.aactivity.ticketArray = this.aactivity.ticketJson.optJSONArray("list");
                    for (int i = 0; i < this.aactivity.ticketArray.length(); i++) {
                        this.aactivity.detailJson = this.aactivity.ticketArray.optJSONObject(i);
                        // Each entry becomes a TravelNote whose start and end times carry display
                        // labels, with a trailing "0".
                        this.aactivity.selectedTicket = new TravelNote(aactivity.detailJson.optString("id"),
                                aactivity.detailJson.optString("ticket_name"),
                                aactivity.detailJson.optString("price"),
                                aactivity.detailJson.optString("yyw_price"),
                                "开始时间:" + aactivity.detailJson.optString("start_time"),
                                "结束时间:" + aactivity.detailJson.optString("end_time"),
                                "0");
                        // Items are appended, so ticketList keeps whatever it already held.
                        this.aactivity.ticketList.add(this.aactivity.selectedTicket);
                    }
                    // The adapter is rebuilt once over the full list after the loop.
                    this.aactivity.ticketService = new TicketListAdapter(this.aactivity.context, this.aactivity.ticketList);
                    this.aactivity.ticketListView.setAdapter(this.aactivity.ticketService);
                    return;
                }
                ToastUtil.showShort(this.aactivity.context, "此景区没有票务信息，请重选");
                this.aactivity.finish();
                return;
            case 1:
                // request failed
                ToastUtil.showNetworkError(this.aactivity.context);
                return;
            default:
                return;
        }
    }
}

/*
 * Fills the ticket detail screen once the load thread reports. Message what 0 means detailJson
 * holds a reply, and what 1 means it was null. The "list" object of a status 0 reply supplies the
 * name, market price, discount or group price, description and thumbnail. Any other status shows a
 * toast that the ticket does not exist and closes the screen.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elledor.easytour.R;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class TicketDetailsHandler extends Handler {
    final TicketDetailsAty activity;

    TicketDetailsHandler(TicketDetailsAty ticketDetailsAty) {
        this.activity = ticketDetailsAty;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        // The content container with id sc is revealed for every outcome, including failures.
        this.activity.findViewById(R.id.sc).setVisibility(View.VISIBLE);
        this.activity.loadThread.interrupt();
        switch (msg.what) {
            case 0:
                if (this.activity.detailJson.optInt("status") == 0) {
                    this.activity.ticketJson = this.activity.detailJson.optJSONObject("list");
                    this.activity.ticketName = this.activity.ticketJson.optString("ticket_name");
                    // ticketPrice holds yyw_price, the price shown after the label chosen below,
                    // while "price" is shown as the market price.
                    this.activity.ticketPrice = this.activity.ticketJson.optString("yyw_price");
                    this.activity.titleText.setText(this.activity.ticketName);
                    this.activity.levelText.setText("市场价:" + this.activity.ticketJson.optString("price"));
                    // ticketType "0" labels the price as a discount price; any other value labels it as
                    // a group-buy price.
                    if (this.activity.ticketType.equals("0")) {
                        this.activity.openPeopleText.setText("优惠价:" + this.activity.ticketPrice);
                    } else {
                        this.activity.openPeopleText.setText("团购价:" + this.activity.ticketPrice);
                    }
                    // The two leading tabs indent the first line of the description.
                    activity.contentText.setText("\t\t" + activity.ticketJson.optString("desc"));
                    // ticket_thumb is handed to imageLoader to be shown in picImage with the
                    // activity's display options.
                    activity.imageLoader.displayImage(activity.ticketJson.optString("ticket_thumb"), activity.picImage, activity.options);
                    return;
                }
                ToastUtil.showShort(this.activity.context, "此票务不存在");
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

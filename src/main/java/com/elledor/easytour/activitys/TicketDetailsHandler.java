package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elledor.easytour.R;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

/**
 * The view with id sc is made visible before the result is checked, whatever message arrives.
 */
class TicketDetailsHandler extends Handler {
    final TicketDetailsAty aactivity;

    TicketDetailsHandler(TicketDetailsAty ticketDetailsAty) {
        this.aactivity = ticketDetailsAty;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        this.aactivity.findViewById(R.id.sc).setVisibility(View.VISIBLE);
        this.aactivity.loadThread.interrupt();
        switch (msg.what) {
            case 0:
                // A non-zero status is treated as a missing ticket and closes the screen.
                if (this.aactivity.detailJson.optInt("status") == 0) {
                    this.aactivity.ticketJson = this.aactivity.detailJson.optJSONObject("list");
                    this.aactivity.ticketName = this.aactivity.ticketJson.optString("ticket_name");
                    this.aactivity.ticketPrice = this.aactivity.ticketJson.optString("yyw_price");
                    this.aactivity.titleText.setText(this.aactivity.ticketName);
                    this.aactivity.levelText.setText("市场价:" + this.aactivity.ticketJson.optString("price"));
                    // ticketType "0" labels the price as a discount price; any other value labels it as
                    // a group-buy price.
                    if (this.aactivity.ticketType.equals("0")) {
                        this.aactivity.openPeopleText.setText("优惠价:" + this.aactivity.ticketPrice);
                    } else {
                        this.aactivity.openPeopleText.setText("团购价:" + this.aactivity.ticketPrice);
                    }
                    // The description is indented with two tabs.
                    aactivity.contentText.setText("\t\t" + aactivity.ticketJson.optString("desc"));
                    aactivity.imageLoader.displayImage(aactivity.ticketJson.optString("ticket_thumb"), aactivity.picImage, aactivity.options);
                    return;
                }
                ToastUtil.showShort(this.aactivity.context, "此票务不存在");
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

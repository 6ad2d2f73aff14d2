/*
 * Dispatches every background result of the ticket order screen by its what value. Value 0 is the
 * order submit reply, 1 a null reply from any of the four request threads, 2 the crowd types and
 * points load, 3 a coupon exchange and 4 a points exchange. Branches 2 to 4 write static values
 * such as unitPrice, crowdId and usedPoints, which TicketOrderSubmitThread sends with the order,
 * and they call refreshTotal after changing amounts. Each branch reads the JSON field that its own
 * thread filled, so what must match the thread that sent it.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elledor.easytour.R;
import com.elledor.easytour.adapter.TicketOrderAdapter;
import com.elledor.easytour.model.CrowdTicket;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class TicketOrderHandler extends Handler {
    final TicketOrderAty activity;

    TicketOrderHandler(TicketOrderAty aty) {
        this.activity = aty;
    }

    @Override
    public void handleMessage(Message msg) {
        // The loading dialog is dismissed first for every what value, including values that have
        // no branch.
        LoadingDialog.dismiss();
        switch (msg.what) {
            case 0:
                // Status 0 means the order was created: its id opens OrderDetailsAty and this
                // screen is finished.
                switch (this.activity.orderJson.optInt("status")) {
                    case 0:
                        this.activity.intent.setClass(this.activity.context, OrderDetailsAty.class);
                        this.activity.intent.putExtra("orderid", this.activity.orderJson.optString("id"));
                        this.activity.startActivity(this.activity.intent);
                        this.activity.overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
                        this.activity.finish();
                        return;
                    // The other non-zero statuses only show a toast. Status 7 reports low stock,
                    // and most of the rest show the bare status number.
                    case 1:
                        ToastUtil.showShort(this.activity.context, "没有信息");
                        return;
                    case 2:
                        ToastUtil.showShort(this.activity.context, "2");
                        return;
                    case 3:
                        ToastUtil.showShort(this.activity.context, "3");
                        return;
                    case 4:
                        ToastUtil.showShort(this.activity.context, "4");
                        return;
                    case 5:
                        ToastUtil.showShort(this.activity.context, "5");
                        return;
                    case 6:
                        ToastUtil.showShort(this.activity.context, "6");
                        return;
                    case 7:
                        ToastUtil.showShort(this.activity.context, "库存不足");
                        return;
                    case 8:
                        ToastUtil.showShort(this.activity.context, "8");
                        return;
                    case 9:
                        ToastUtil.showShort(this.activity.context, "9");
                        return;
                    case 10:
                        ToastUtil.showShort(this.activity.context, "10");
                        return;
                    default:
                        return;
                }
            case 1:
                // request failed
                ToastUtil.showNetworkError(this.activity.context);
                return;
            case 2:
                switch (this.activity.crowdJson.optInt("status")) {
                    case 0:
                        activity.crowdArray = activity.crowdJson.optJSONArray("list");
                        // ticketType "0" lets the buyer choose a crowd type from the list; otherwise
                        // a single price is used and the list is hidden.
                        if (activity.ticketType.equals("0")) {
                            this.activity.orderListView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < this.activity.crowdArray.length(); i++) {
                                this.activity.crowdItemJson = this.activity.crowdArray.optJSONObject(i);
                                // The first entry is created selected (true) and the rest
                                // unselected, which matches the default crowd chosen after the
                                // loop.
                                if (i == 0) {
                                    this.activity.crowdTicket = new CrowdTicket(this.activity.crowdItemJson.optString("crowd_id"), this.activity.crowdItemJson.optString("crowd_name"), this.activity.crowdItemJson.optString("price"), this.activity.crowdItemJson.optString("stock"), true);
                                } else {
                                    this.activity.crowdTicket = new CrowdTicket(this.activity.crowdItemJson.optString("crowd_id"), this.activity.crowdItemJson.optString("crowd_name"), this.activity.crowdItemJson.optString("price"), this.activity.crowdItemJson.optString("stock"), false);
                                }
                                TicketOrderAty.ticketList.add(this.activity.crowdTicket);
                            }
                            TicketOrderAty.ticketAdapter = new TicketOrderAdapter(this.activity.context, TicketOrderAty.ticketList);
                            this.activity.orderListView.setAdapter(TicketOrderAty.ticketAdapter);
                            // The first row is the default choice, e.g. a first entry with price
                            // "58" gives unitPrice 58.0 and that entry's crowd_id.
                            TicketOrderAty.crowdId = TicketOrderAty.ticketList.get(0).crowdId;
                            TicketOrderAty.unitPrice = Double.parseDouble(TicketOrderAty.ticketList.get(0).price);
                        } else {
                            this.activity.orderListView.setVisibility(View.GONE);
                            // Each entry overwrites crowdId and unitPrice, so with several entries
                            // the last one wins.
                            for (int i = 0; i < this.activity.crowdArray.length(); i++) {
                                this.activity.crowdItemJson = this.activity.crowdArray.optJSONObject(i);
                                // This branch reads the keys "id" and "ticket_price", not the
                                // crowd_id and price used when the list is shown.
                                TicketOrderAty.crowdId = this.activity.crowdItemJson.optString("id");
                                TicketOrderAty.unitPrice = Double.parseDouble(this.activity.crowdItemJson.optString("ticket_price"));
                            }
                        }
                        this.activity.nameText.setText(this.activity.ticketName);
                        // The unit price is shown in Java double form, e.g. 58.0 renders as ￥58.0.
                        TicketOrderAty.priceText.setText("￥" + TicketOrderAty.unitPrice);
                        // "score" arrives as a string and is parsed to an int holding the user's
                        // total points; the text below tells the user that only multiples of ten
                        // may be used.
                        TicketOrderAty.totalPoints = Integer.parseInt(this.activity.crowdJson.optString("score"));
                        this.activity.pointsText.setText("您的总积分:" + TicketOrderAty.totalPoints + "(仅限使用10的倍数数量)");
                        this.activity.refreshTotal();
                        // This runs in both cases, including when the list is hidden.
                        this.activity.setListViewHeight(this.activity.orderListView);
                        return;
                    // Status 1 reports a scenic spot error and closes the screen. Status 2 is an
                    // expired login: it opens LoginAty but leaves this screen open.
                    case 1:
                        ToastUtil.showShort(this.activity.context, "景区错误");
                        this.activity.finish();
                        return;
                    case 2:
                        ToastUtil.showShort(this.activity.context, "登陆失效，请重新登录后重试");
                        this.activity.intent.setClass(this.activity.context, LoginAty.class);
                        this.activity.startActivity(this.activity.intent);
                        this.activity.overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
                        return;
                    default:
                        return;
                }
            case 3:
                // A non-zero status rejects the code: it is not sent with the order, and no
                // earlier coupon's value stays deducted.
                if (this.activity.couponJson.optInt("status") == 0) {
                    // The coupon's "coupon_price" is stored in couponAmount.
                    TicketOrderAty.couponAmount = Double.parseDouble(this.activity.couponJson.optString("coupon_price"));
                    // The order total is refreshed with the new coupon amount.
                    this.activity.refreshTotal();
                    return;
                }
                ToastUtil.showShort(this.activity.context, "优惠码错误");
                this.activity.couponCode = "";
                TicketOrderAty.couponAmount = 0.0;
                this.activity.refreshTotal();
                return;
            case 4:
                // On status 0 the points' cash value and the count typed in pointsInput are both
                // stored.
                if (this.activity.scoreJson.optInt("status") == 0) {
                    // The points' "score_price" is stored in pointsAmount.
                    TicketOrderAty.pointsAmount = Double.parseDouble(this.activity.scoreJson.optString("score_price"));
                    // The accepted points go with the order.
                    TicketOrderAty.usedPoints = Integer.parseInt(this.activity.pointsInput);
                    System.out.println("------积分价值" + TicketOrderAty.pointsAmount);
                    this.activity.refreshTotal();
                    return;
                }
                // Unlike a rejected coupon, rejected points keep the earlier pointsAmount and
                // usedPoints and do not refresh the total.
                ToastUtil.showShort(this.activity.context, "积分输入错误");
                return;
            default:
                return;
        }
    }
}

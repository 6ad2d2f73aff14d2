package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elledor.easytour.R;
import com.elledor.easytour.adapter.TicketOrderAdapter;
import com.elledor.easytour.model.CrowdTicket;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

/**
 * One handler for every order-screen request: what 0 order submit, 1 any null response, 2 crowd
 * list, 3 coupon check, 4 points value.
 */
class TicketOrderHandler extends Handler {
    final TicketOrderAty aactivity;

    TicketOrderHandler(TicketOrderAty aty) {
        this.aactivity = aty;
    }

    @Override
    public void handleMessage(Message msg) {
        LoadingDialog.dismiss();
        switch (msg.what) {
            case 0:
                // Status 0 opens the order details with the returned id and closes this screen; 1
                // and 7 show a message, the others show the bare status code.
                switch (this.aactivity.orderJson.optInt("status")) {
                    case 0:
                        this.aactivity.intent.setClass(this.aactivity.context, OrderDetailsAty.class);
                        this.aactivity.intent.putExtra("orderid", this.aactivity.orderJson.optString("id"));
                        this.aactivity.startActivity(this.aactivity.intent);
                        this.aactivity.overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
                        this.aactivity.finish();
                        return;
                    case 1:
                        ToastUtil.showShort(this.aactivity.context, "没有信息");
                        return;
                    case 2:
                        ToastUtil.showShort(this.aactivity.context, "2");
                        return;
                    case 3:
                        ToastUtil.showShort(this.aactivity.context, "3");
                        return;
                    case 4:
                        ToastUtil.showShort(this.aactivity.context, "4");
                        return;
                    case 5:
                        ToastUtil.showShort(this.aactivity.context, "5");
                        return;
                    case 6:
                        ToastUtil.showShort(this.aactivity.context, "6");
                        return;
                    case 7:
                        ToastUtil.showShort(this.aactivity.context, "库存不足");
                        return;
                    case 8:
                        ToastUtil.showShort(this.aactivity.context, "8");
                        return;
                    case 9:
                        ToastUtil.showShort(this.aactivity.context, "9");
                        return;
                    case 10:
                        ToastUtil.showShort(this.aactivity.context, "10");
                        return;
                    default:
                        return;
                }
            case 1:
                // request failed
                ToastUtil.showNetworkError(this.aactivity.context);
                return;
            case 2:
                switch (this.aactivity.crowdJson.optInt("status")) {
                    case 0:
                        aactivity.crowdArray = aactivity.crowdJson.optJSONArray("list");
                        // ticketType "0" lets the buyer choose a crowd type from the list; otherwise
                        // a single price is used and the list is hidden.
                        if (aactivity.ticketType.equals("0")) {
                            this.aactivity.orderListView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < this.aactivity.crowdArray.length(); i++) {
                                this.aactivity.crowdItemJson = this.aactivity.crowdArray.optJSONObject(i);
                                // Only the first crowd type starts selected, and its id and price
                                // become the defaults below.
                                if (i == 0) {
                                    this.aactivity.crowdTicket = new CrowdTicket(this.aactivity.crowdItemJson.optString("crowd_id"), this.aactivity.crowdItemJson.optString("crowd_name"), this.aactivity.crowdItemJson.optString("price"), this.aactivity.crowdItemJson.optString("stock"), true);
                                } else {
                                    this.aactivity.crowdTicket = new CrowdTicket(this.aactivity.crowdItemJson.optString("crowd_id"), this.aactivity.crowdItemJson.optString("crowd_name"), this.aactivity.crowdItemJson.optString("price"), this.aactivity.crowdItemJson.optString("stock"), false);
                                }
                                // ticketList is static and appended to, so entries from earlier
                                // loads stay.
                                TicketOrderAty.ticketList.add(this.aactivity.crowdTicket);
                            }
                            TicketOrderAty.ticketAdapter = new TicketOrderAdapter(this.aactivity.context, TicketOrderAty.ticketList);
                            this.aactivity.orderListView.setAdapter(TicketOrderAty.ticketAdapter);
                            // get(0) needs at least one crowd entry in the response.
                            TicketOrderAty.crowdId = TicketOrderAty.ticketList.get(0).crowdId;
                            // price must parse as a double, e.g. "58.00" gives 58.0; a non-numeric
                            // string throws NumberFormatException.
                            TicketOrderAty.unitPrice = Double.parseDouble(TicketOrderAty.ticketList.get(0).price);
                        } else {
                            this.aactivity.orderListView.setVisibility(View.GONE);
                            // Each entry overwrites crowdId and unitPrice, so with several entries
                            // the last one wins.
                            for (int i = 0; i < this.aactivity.crowdArray.length(); i++) {
                                this.aactivity.crowdItemJson = this.aactivity.crowdArray.optJSONObject(i);
                                TicketOrderAty.crowdId = this.aactivity.crowdItemJson.optString("id");
                                TicketOrderAty.unitPrice = Double.parseDouble(this.aactivity.crowdItemJson.optString("ticket_price"));
                            }
                        }
                        this.aactivity.nameText.setText(this.aactivity.ticketName);
                        // unitPrice prints in double form, e.g. 58.0 shows as "￥58.0".
                        TicketOrderAty.priceText.setText("￥" + TicketOrderAty.unitPrice);
                        // "score" is the user's total points as an integer string; a non-numeric
                        // value throws NumberFormatException.
                        TicketOrderAty.totalPoints = Integer.parseInt(this.aactivity.crowdJson.optString("score"));
                        this.aactivity.pointsText.setText("您的总积分:" + TicketOrderAty.totalPoints + "(仅限使用10的倍数数量)");
                        // Totals are recomputed only after the unit price and points are set.
                        this.aactivity.refreshTotal();
                        this.aactivity.setListViewHeight(this.aactivity.orderListView);
                        return;
                    case 1:
                        ToastUtil.showShort(this.aactivity.context, "景区错误");
                        this.aactivity.finish();
                        return;
                    case 2:
                        // Status 2 opens login but, unlike status 1, leaves this screen open.
                        ToastUtil.showShort(this.aactivity.context, "登陆失效，请重新登录后重试");
                        this.aactivity.intent.setClass(this.aactivity.context, LoginAty.class);
                        this.aactivity.startActivity(this.aactivity.intent);
                        this.aactivity.overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
                        return;
                    default:
                        return;
                }
            case 3:
                // A non-zero status rejects the code: it is not sent with the order, and no
                // earlier coupon's value stays deducted.
                if (this.aactivity.couponJson.optInt("status") == 0) {
                    // The coupon's "coupon_price" is stored in couponAmount.
                    TicketOrderAty.couponAmount = Double.parseDouble(this.aactivity.couponJson.optString("coupon_price"));
                    this.aactivity.refreshTotal();
                    return;
                }
                ToastUtil.showShort(this.aactivity.context, "优惠码错误");
                this.aactivity.couponCode = "";
                TicketOrderAty.couponAmount = 0.0;
                this.aactivity.refreshTotal();
                return;
            case 4:
                // A non-zero status rejects the points entry and leaves the previous amount
                // unchanged.
                if (this.aactivity.scoreJson.optInt("status") == 0) {
                    // The points' "score_price" is stored in pointsAmount.
                    TicketOrderAty.pointsAmount = Double.parseDouble(this.aactivity.scoreJson.optString("score_price"));
                    // The accepted points go with the order.
                    TicketOrderAty.usedPoints = Integer.parseInt(this.aactivity.pointsInput);
                    System.out.println("------积分价值" + TicketOrderAty.pointsAmount);
                    this.aactivity.refreshTotal();
                    return;
                }
                ToastUtil.showShort(this.aactivity.context, "积分输入错误");
                return;
            default:
                return;
        }
    }
}

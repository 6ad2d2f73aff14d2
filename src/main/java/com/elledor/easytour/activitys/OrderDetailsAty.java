/*
 * Shows one order's details: onCreate takes the order id from the launching intent's extras, binds
 * the header and order views, then shows a loading dialog and starts a loader thread, and results
 * come back through handlers built with this activity. Tapping the pay button builds a quoted
 * key="value" order string from tradeNo and totalFee and signs it. It then appends the URL-encoded
 * signature and the sign type, and hands the whole string with payHandler to PayClient. When
 * PayClient accepts the request, a progress dialog is opened and kept in progressDialog until
 * dismissDialog clears it.
 */
package com.elledor.easytour.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elledor.easytour.R;
import com.elledor.easytour.pay.ConnectionChecker;
import com.elledor.easytour.pay.DialogUtil;
import com.elledor.easytour.pay.PayClient;
import com.elledor.easytour.pay.SignUtil;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

/**
 * 订单详情页面
 * 
 *
 */
public class OrderDetailsAty extends BaseActivity implements View.OnClickListener {

    Context context;
    private Intent intent;
    private Button backButton;
    private TextView titleText;
    
    /**(订单)状态*/
    TextView statusText;
    /**(订单)编号*/
    TextView numberText;
    /**(订单)日期*/
    TextView dateText;
    /**(订单)金额*/
    TextView amountText;
    /**(景区)名称*/
    TextView scenicNameText;
    /**门票类型*/
    TextView ticketTypeText;
    /**门票数量*/
    TextView ticketNumText;
    /**支付方式*/
    TextView payMethodText;
    /**取票人*/
    TextView ticketHolderText;
    /**取票号*/
    TextView ticketCodeText;
    /**成按钮*/
    Button payButton;
    /**退按钮*/
    Button cancelButton;
    
    /**订单ID*/
    String orderId;
    /**订单详情Json*/
    JSONObject orderJson;
    JSONObject detailJson;
    
    /**线程*/
    Thread loadThread;
    /**进度框*/
    private ProgressDialog progressDialog;
    
    /**
     * Sent as out_trade_no by buildOrderInfo; string concatenation turns a null value into the
     * text "null", so it needs a value before pay() runs.
     */
    String tradeNo;
    /**
     * Payment amount as text, sent as total_fee; it starts at "0" so the order string always
     * carries an amount.
     */
    String totalFee = "0";

    /**
     * Receives the asynchronous payment result; pay() passes it to PayClient.pay together with the
     * argument 1.
     */
    private Handler payHandler = new PayResultHandler(this);
    
    
    /**
     * Created while the activity is constructed on the main thread, so messages sent to it are
     * handled on the main looper and may touch the views.
     */
    @SuppressLint("HandlerLeak")
    Handler resultHandler = new OrderDetailsHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_order_details);
        context = this;
        intent = new Intent();
        
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no order to load, so the activity shows a toast and finishes;
        // the return keeps onCreate from binding views or starting the loader. A bundle without
        // "orderid" leaves orderId null.
        if(bundle != null){
            orderId = bundle.getString("orderid");
        }else{
            ToastUtil.showShort(context, "应用出错，请重新打开应用");
            this.finish();
            return;
        }
        
        // The result of this check is not used here, so loading starts either way; pay() instead
        // proceeds only when check() returns true.
        ConnectionChecker connectionChecker = new ConnectionChecker(this);
        connectionChecker.check();
        
        backButton = (Button)this.findViewById(R.id.top_backbtn);
        titleText = (TextView)this.findViewById(R.id.top_titletext);
        backButton.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.title_activity_order_details_aty);
        backButton.setOnClickListener(this);
        
        payButton = (Button) this.findViewById(R.id.order_details_cheng);
        cancelButton = (Button) this.findViewById(R.id.order_details_hui);
        
        statusText = (TextView) this.findViewById(R.id.order_details_zhuangtai);
        numberText = (TextView) this.findViewById(R.id.order_details_bianhao);
        dateText = (TextView) this.findViewById(R.id.order_details_date);
        amountText = (TextView) this.findViewById(R.id.order_details_jine);
        
        scenicNameText = (TextView) this.findViewById(R.id.order_details_jingquname);
        ticketTypeText = (TextView) this.findViewById(R.id.order_details_menpiaoleixing);
        ticketNumText = (TextView) this.findViewById(R.id.order_details_menpiaonum);
        payMethodText = (TextView) this.findViewById(R.id.order_details_zhifufangshi);
        
        ticketHolderText = (TextView) this.findViewById(R.id.order_details_qupiaoren);
        ticketCodeText = (TextView) this.findViewById(R.id.order_details_qupiaohao);
        
        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
        // The loading dialog is put up just before the thread starts, so it is already showing
        // while the order is fetched.
        loadThread = new OrderLoadThread(this);
        LoadingDialog.show(context, "");
        loadThread.start();
        
    }

    /**
     * Builds the order in key="value" form joined by &, with every value in double quotes; for
     * tradeNo "A1" and totalFee "0.01" it contains out_trade_no="A1" and total_fee="0.01" followed
     * by notify_url="...". The same text is both what gets signed and the prefix of the final pay
     * string, so any change here changes the signature.
     */
    String buildOrderInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("partner=" + "\"" + "YOUR_PARTNER_ID" + "\"");
        sb.append("&");
        sb.append("seller=" + "\"" + "YOUR_PARTNER_ID" + "\"");
        sb.append("&");
        sb.append("out_trade_no=" + "\"" + tradeNo + "\"");
        sb.append("&");
        sb.append("subject=" + "\"" + "示例旅行购票费" + "\"");
        sb.append("&");
        sb.append("&");
        sb.append("total_fee=" + "\"" +  totalFee + "\"");
        sb.append("&");
        sb.append("notify_url="
                + "\"http://www.tickets.example/paycenter/callback2/alipay/"
                + "\"");
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
        case R.id.order_details_cheng:
            // pay() runs only while the pay button's label is empty; with any other label a tap
            // does nothing.
            if (payButton.getText().toString().equals("")) {
                pay();
            }
            break;
        case R.id.top_backbtn:
            this.finish();
            break;
        }
    }
    
    /**
     * Does nothing when the connection check fails. Otherwise it produces orderInfo&sign="<encoded
     * signature>"&sign_type="RSA". Any exception while building, signing or calling PayClient ends
     * in the remote-call-failed toast instead of leaving the activity.
     */
    private void pay() {
        ConnectionChecker connectionChecker = new ConnectionChecker(this);
        if (connectionChecker.check()) {
            if (checkPayConfig()) {
                try {
                    String orderInfo = buildOrderInfo();
                    String signType = getSignType();
                    String sign = signContent(signType, orderInfo);
                    Log.v("sign：", sign);
                    // Encoding keeps reserved characters in the signature from being read as
                    // separators or quotes inside the pay string.
                    sign = URLEncoder.encode(sign);
                    StringBuilder payInfoBuilder = new StringBuilder();
                    payInfoBuilder.append(orderInfo);
                    payInfoBuilder.append("&sign=").append("\"").append(sign)
                                  .append("\"").append("&").append(signType);
                    String payInfo = payInfoBuilder.toString();
                    Log.v("orderInfo：", payInfo);
                    PayClient payClient = new PayClient();
                    boolean payResult = payClient.pay(payInfo, payHandler, 1, this);
                    if (payResult) {
                        // The previous dialog is closed first, so only one progress dialog is ever
                        // tracked in progressDialog.
                        dismissDialog();
                        progressDialog = DialogUtil.showProgress(this, null, "",
                                                              false, true);
                    }
                } catch (Exception ex) {
                    Toast.makeText(this, R.string.remote_call_failed,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                DialogUtil.showDialog(this, "",
                        "缺少partner或者seller，请在src/com/alipay/android/appDemo4/PartnerConfig.java中增加。",
                        R.drawable.infoicon);
            }
        }
    }

    String createOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("");
        Date date = new Date();
        String key = format.format(date);
        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    String signContent(String signType, String content) {
            return SignUtil.sign(content, "");
    }

    String getSignType() {
        return "sign_type=\"" + "RSA" + "\"";
    }

    String getCharset() {
        return "charset=\"utf-8\"";
    }

    private boolean checkPayConfig() {
        if ("" == null
                || "".length() <= 0
                || "" == null
                || "".length() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * dismiss
     * 
     */
    void dismissDialog() {
        // Can be called repeatedly: the field is set to null after dismissing, and an exception
        // from dismiss is only printed.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * the cancel listener
     * 
     */
    public static class CancelExitListener implements
            DialogInterface.OnCancelListener {
        /**
         * Activity whose back-key handling runs when the dialog is cancelled, so cancelling
         * behaves like pressing Back.
         */
        Activity activity;

        public CancelExitListener(Activity act) {
            activity = act;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // The KeyEvent passed is null, so an onKeyDown override reached this way must not read
            // the event.
            this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);

        }

    }

}

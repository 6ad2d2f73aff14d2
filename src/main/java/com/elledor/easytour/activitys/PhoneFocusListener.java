package com.elledor.easytour.activitys;

import android.view.View;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.api.Validator;

/**
 * On leaving the mobile field: it must be a mobile number, and counts as valid until the server
 * says it is taken (RegisterResultHandler message 2).
 */
class PhoneFocusListener implements View.OnFocusChangeListener {
    final RegisterAty activity;

    PhoneFocusListener(RegisterAty activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            return;
        final String mobile = activity.phoneEdit.getText().toString();
        activity.phoneNumber = mobile;
        if (!Validator.isPhoneNumber(mobile)) {
            activity.phoneError = 1;
            activity.phoneIcon.setImageResource(R.drawable.info);
            return;
        }
        activity.phoneError = 0;
        activity.phoneIcon.setImageResource(R.drawable.ischeck);
        new Thread() {
            @Override
            public void run() {
                activity.phoneResult = ApiClient.checkMobile(mobile);
                activity.handler.sendEmptyMessage(2);
            }
        }.start();
    }
}

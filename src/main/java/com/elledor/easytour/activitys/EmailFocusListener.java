package com.elledor.easytour.activitys;

import android.view.View;

import com.elledor.easytour.api.ApiClient;

/**
 * On leaving the email field: empty is invalid, otherwise it counts as valid until the server says
 * the address is taken (RegisterResultHandler message 3).
 */
class EmailFocusListener implements View.OnFocusChangeListener {
    final RegisterAty activity;

    EmailFocusListener(RegisterAty activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            return;
        final String address = activity.emailEdit.getText().toString();
        activity.email = address;
        if (address.equals("")) {
            activity.emailError = 1;
            activity.emailIcon.setImageResource(R.drawable.info);
            return;
        }
        activity.emailError = 0;
        activity.emailIcon.setImageResource(R.drawable.ischeck);
        new Thread() {
            @Override
            public void run() {
                activity.emailResult = ApiClient.checkEmail(address);
                activity.handler.sendEmptyMessage(3);
            }
        }.start();
    }
}

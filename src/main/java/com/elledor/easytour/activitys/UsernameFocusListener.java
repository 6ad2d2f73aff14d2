package com.elledor.easytour.activitys;

import android.view.View;

import com.elledor.easytour.api.ApiClient;

/**
 * On leaving the user name field: empty is invalid, otherwise it counts as valid until the server
 * says the name is taken (RegisterResultHandler message 1).
 */
class UsernameFocusListener implements View.OnFocusChangeListener {
    final RegisterAty activity;

    UsernameFocusListener(RegisterAty activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            return;
        final String name = activity.usernameEdit.getText().toString();
        activity.username = name;
        if (name.equals("")) {
            activity.usernameError = 1;
            activity.usernameIcon.setImageResource(R.drawable.info);
            return;
        }
        activity.usernameError = 0;
        activity.usernameIcon.setImageResource(R.drawable.ischeck);
        new Thread() {
            @Override
            public void run() {
                activity.usernameResult = ApiClient.checkUserName(name);
                activity.handler.sendEmptyMessage(1);
            }
        }.start();
    }
}

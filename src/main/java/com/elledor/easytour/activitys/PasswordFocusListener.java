/*
 * Checks the password field each time it loses focus and records the outcome in passwordError and
 * passwordIcon.
 */
package com.elledor.easytour.activitys;

import android.view.View;

/**
 * On leaving the password field: empty is invalid.
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterAty activity;

    PasswordFocusListener(RegisterAty activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            return;
        activity.password = activity.passwordEdit.getText().toString();
        // Only the empty string fails; a password made only of spaces passes.
        if (activity.password.equals("")) {
            // 1 marks the field invalid, and 0 marks it valid.
            activity.passwordError = 1;
            activity.passwordIcon.setImageResource(R.drawable.info);
        } else {
            activity.passwordError = 0;
            activity.passwordIcon.setImageResource(R.drawable.ischeck);
        }
    }
}

/*
 * Judges the confirm-password field each time it loses focus, and stores the verdict and the
 * matching icon on the register screen.
 */
package com.elledor.easytour.activitys;

import android.view.View;

/**
 * On leaving the confirm field: valid only when it is not empty and equals the password.
 */
class TwoPasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterAty activity;

    TwoPasswordFocusListener(RegisterAty activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            return;
        // The text is compared with whatever activity.password holds right now, not with the
        // current text of the password field.
        activity.confirmPassword = activity.twoPasswordEdit.getText().toString();
        if (activity.confirmPassword.equals("") || !activity.confirmPassword.equals(activity.password)) {
            // 1 marks the confirm field as invalid, and 0 marks it as valid.
            activity.twoPasswordError = 1;
            activity.twoPasswordIcon.setImageResource(R.drawable.info);
        } else {
            activity.twoPasswordError = 0;
            activity.twoPasswordIcon.setImageResource(R.drawable.ischeck);
        }
    }
}

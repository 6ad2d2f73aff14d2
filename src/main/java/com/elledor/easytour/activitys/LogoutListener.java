/*
 * Clears the stored user id, session id and user name, and puts the static menu views back into
 * logged-out form. The Open listeners compare the session id with the empty string, so after this
 * they show their toast instead of opening a screen.
 */
package com.elledor.easytour.activitys;

import android.view.View;

import com.elledor.easytour.R;
import com.elledor.easytour.app.AppData;

class LogoutListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        AppData.setUid("");
        AppData.setSessionId("");
        AppData.setUserName("");
        MainAty.menuNameText.setText("");
        MainAty.loginButton.setVisibility(View.VISIBLE);
        MainAty.registerButton.setVisibility(View.VISIBLE);
        MainAty.logoutButton.setVisibility(View.INVISIBLE);
        MainAty.menuHeadPic.setImageResource(R.drawable.vip_right_headpic);
    }

    final MainAty activity;

    LogoutListener(MainAty mainaty)
    {
        activity = mainaty;
    }
}

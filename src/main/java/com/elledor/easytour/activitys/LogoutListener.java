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
        MainAty.loginButton.setVisibility(0);
        MainAty.registerButton.setVisibility(0);
        MainAty.logoutButton.setVisibility(4);
        MainAty.menuHeadPic.setImageResource(R.drawable.vip_right_headpic);
    }

    final MainAty activity;

    LogoutListener(MainAty mainaty)
    {
        activity = mainaty;
    }
}

/*
 * UI-thread dispatcher for MainAty's background work. 0 carries MainDataThread's login result, 1
 * is a BannerTimerTask tick, 2 means BannerLoadThread finished, and 10 or 11 report
 * MainPhotoThread's avatar download. The login cases update AppData and the static menu name,
 * login, register, logout and head-picture views.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.elledor.easytour.R;
import com.elledor.easytour.app.AppData;

class MainHandler extends Handler
{

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            // Status 0 stores the session and starts the avatar download. The views switch to
            // logged-in at once using whatever avatarBitmap holds now, and the later 10 or 11
            // updates them again. Any other status restores the logged-out views.
            if(activity.loginJson.optInt("status") == 0)
            {
                AppData.setUid(activity.loginJson.optString("user_id"));
                AppData.setSessionId(activity.loginJson.optString("session_id"));
                AppData.setNickname(activity.loginJson.optString("nickname"));
                AppData.setUserName(activity.savedUsername);
                AppData.setAvatarUrl(activity.loginJson.optString("photo"));
                (new MainPhotoThread(this)).start();
                AppData.setAvatar(activity.avatarBitmap);
                MainAty.menuNameText.setText(activity.savedUsername);
                MainAty.loginButton.setVisibility(View.INVISIBLE);
                MainAty.registerButton.setVisibility(View.INVISIBLE);
                MainAty.logoutButton.setVisibility(View.VISIBLE);
                MainAty.menuHeadPic.setImageBitmap(AppData.getAvatar());
                break;
            }
            MainAty.menuNameText.setText("");
            MainAty.loginButton.setVisibility(View.VISIBLE);
            MainAty.registerButton.setVisibility(View.VISIBLE);
            MainAty.logoutButton.setVisibility(View.INVISIBLE);
            MainAty.menuHeadPic.setBackgroundResource(R.drawable.vip_right_headpic);
            break;

        case 1:
            // The gallery moves to position 600 plus the dot index, so with 3 banners dot 1 is
            // position 601.
            activity.gallery.setSelection(message.arg1 + 600);
            activity.selectDot(message.arg1);
            break;

        case 2:
            activity.system();
            activity.gallery.setAdapter(activity.galleryAdapter);
            // Position 600 is the same base that case 1 adds the dot index to.
            activity.gallery.setSelection(600);
            break;

        case 10:
            AppData.setAvatar(activity.avatarBitmap);
            MainAty.menuNameText.setText(activity.savedUsername);
            MainAty.loginButton.setVisibility(View.INVISIBLE);
            MainAty.registerButton.setVisibility(View.INVISIBLE);
            MainAty.logoutButton.setVisibility(View.VISIBLE);
            MainAty.menuHeadPic.setImageBitmap(AppData.getAvatar());
            break;

        // Unlike case 10, a failed download leaves the current head picture unchanged.
        case 11:
            AppData.setAvatar(null);
            MainAty.menuNameText.setText(activity.savedUsername);
            MainAty.loginButton.setVisibility(View.INVISIBLE);
            MainAty.registerButton.setVisibility(View.INVISIBLE);
            MainAty.logoutButton.setVisibility(View.VISIBLE);
            break;

        default:
            break;
        }
    }

    final MainAty activity;

    MainHandler(MainAty mainaty)
    {
        super();
        activity = mainaty;
    }
}

/*
 * UI-thread handler for LoginAty's two-step login. LoginThread posts 0 or 1 after the login call.
 * On status 0 the session fields go into AppData, the credentials go into preferences, and
 * LoginPhotoThread fetches the avatar and posts 10 or 11, after which the activity closes. Every
 * message first dismisses the loading dialog, so the dialog shown before each background step
 * closes when its reply arrives.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.app.AppData;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

class LoginHandler extends Handler
{

    @Override
    public void handleMessage(Message message)
    {
        LoadingDialog.dismiss();
        switch(message.what)
        {
        case 0:
            // Reached only with a non-null response. Status values outside 0 to 5 fall through
            // with no feedback.
            switch(activity.jsonResult.optInt("status"))
            {
            case 0:
            {
                AppData.setUid(activity.jsonResult.optString("user_id"));
                AppData.setSessionId(activity.jsonResult.optString("session_id"));
                AppData.setNickname(activity.jsonResult.optString("nickname"));
                AppData.setAvatarUrl(activity.jsonResult.optString("photo"));
                AppData.setUserName(activity.username);
                SharedPreferences.Editor editor = activity.getSharedPreferences("LoginAty", Context.MODE_PRIVATE).edit();
                editor.putString("username", activity.username);
                // The password and islogin flag are kept only when the save box is checked;
                // otherwise any saved password is removed. commit writes synchronously before the
                // photo download starts.
                if(activity.saveCheck.isChecked())
                {
                    editor.putString("password", activity.password);
                    editor.putBoolean("islogin", true);
                } else
                {
                    editor.remove("password");
                    editor.putBoolean("islogin", false);
                }
                editor.commit();
                LoadingDialog.show(activity.context, "");
                (new LoginPhotoThread(this)).start();
                break;
            }

            case 1:
                ToastUtil.showShort(activity.context, "");
                break;

            case 2:
                ToastUtil.showShort(activity.context, "\u7528\u6237\u540D\u4E0D\u80FD\u4E3A\u7A7A");
                break;

            case 3:
                ToastUtil.showShort(activity.context, "\u5BC6\u7801\u683C\u5F0F\u4E0D\u5BF9");
                break;

            case 4:
                ToastUtil.showShort(activity.context, "");
                break;

            case 5:
                ToastUtil.showShort(activity.context, "");
                break;

            default:
                break;
            }
            break;

        case 1:
            ToastUtil.showNetworkError(activity.context);
            break;

        case 10:
            // Both 10 and 11 close the activity. Case 11 clears the avatar because the download
            // returned null.
            AppData.setAvatar(activity.bitmap);
            activity.finish();
            break;

        case 11:
            AppData.setAvatar(null);
            activity.finish();
            break;

        default:
            break;
        }
    }

    final LoginAty activity;

    LoginHandler(LoginAty loginaty)
    {
        super();
        activity = loginaty;
    }
}

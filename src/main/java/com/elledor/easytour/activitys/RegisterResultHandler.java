/*
 * Applies, on the main thread, the registration reply from RegisterThread and the server-side
 * field checks posted by listeners such as PhoneFocusListener.
 */
package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;

import org.json.JSONObject;

/**
 * Message 0 carries the register reply; 1, 2 and 3 tell that the server's check of the user name,
 * mobile or email came back. A check whose status is not 0 marks that field invalid.
 */
class RegisterResultHandler extends Handler {
    final RegisterAty activity;

    RegisterResultHandler(RegisterAty activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message m) {
        switch (m.what) {
            case 0:
                // Only the register reply closes the loading dialog; the field checks run without
                // one.
                LoadingDialog.dismiss();
                // This is null when the register call failed.
                JSONObject json = (JSONObject) m.obj;
                if (json == null) {
                    ToastUtil.showNetworkError(activity.context);
                } else if (json.optInt("status") == 0) {
                    ToastUtil.showShort(activity.context, "注册成功");
                    activity.finish();
                } else
                    ToastUtil.showShort(activity.context, "注册失败");
                break;
            case 1:
                // A null result, from a failed check, leaves the field as its focus listener
                // marked it.
                if (activity.usernameResult != null && activity.usernameResult.optInt("status") != 0) {
                    activity.usernameError = 1;
                    activity.usernameIcon.setImageResource(R.drawable.info);
                }
                break;
            case 2:
                // For example, a taken mobile gives a nonzero status, so phoneError becomes 1 and
                // the icon switches to info.
                if (activity.phoneResult != null && activity.phoneResult.optInt("status") != 0) {
                    activity.phoneError = 1;
                    activity.phoneIcon.setImageResource(R.drawable.info);
                }
                break;
            case 3:
                if (activity.emailResult != null && activity.emailResult.optInt("status") != 0) {
                    activity.emailError = 1;
                    activity.emailIcon.setImageResource(R.drawable.info);
                }
                break;
        }
    }
}

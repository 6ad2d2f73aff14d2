/*
 * Downloads the avatar named by the login response's photo field into the activity's bitmap on a
 * background thread. It then posts 10 on success or 11 on null to the activity's handler, reaching
 * the activity through the LoginHandler that started it.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

class LoginPhotoThread extends Thread
{

    @Override
    public void run()
    {
        handler.activity.bitmap = handler.activity.downloadBitmap(handler.activity.jsonResult.optString("photo"));
        Message message = handler.activity.handler.obtainMessage();
        if(handler.activity.bitmap != null)
        {
            message.what = 10;
            message.sendToTarget();
        } else
        {
            message.what = 11;
            message.sendToTarget();
        }
    }

    final LoginHandler handler;

    LoginPhotoThread(LoginHandler loginhandler)
    {
        super();
        handler = loginhandler;
    }
}

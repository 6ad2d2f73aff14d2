/*
 * Downloads the avatar named by loginJson's photo field into avatarBitmap on a background thread.
 * It then posts 10 on success or 11 on null to MainAty's uiHandler, reaching the activity through
 * the MainHandler that started it.
 */
package com.elledor.easytour.activitys;

import android.os.Message;

class MainPhotoThread extends Thread
{

    @Override
    public void run()
    {
        handler.activity.avatarBitmap = handler.activity.downloadBitmap(handler.activity.loginJson.optString("photo"));
        Message message = handler.activity.uiHandler.obtainMessage();
        if(handler.activity.avatarBitmap != null)
        {
            message.what = 10;
            message.sendToTarget();
        } else
        {
            message.what = 11;
            message.sendToTarget();
        }
    }

    final MainHandler handler;

    MainPhotoThread(MainHandler mainhandler)
    {
        super();
        handler = mainhandler;
    }
}

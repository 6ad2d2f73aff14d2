package com.elledor.easytour.activitys;

import android.graphics.Bitmap;
import android.os.Message;

import com.elledor.easytour.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerLoadThread extends Thread
{

    @Override
    public void run()
    {
        try
        {
            JSONArray jsonarray = ApiClient.getBanners();
            activity.galleryBitmaps = new Bitmap[jsonarray.length()];
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                activity.galleryBitmaps[i] = activity.downloadBitmap(jsonobject.getString("banner"));
            }

        }
        catch(Exception exception) { }
        if(activity.galleryBitmaps != null)
        {
            Message message = activity.uiHandler.obtainMessage(2);
            activity.uiHandler.sendMessage(message);
        }
    }

    final MainAty activity;

    BannerLoadThread(MainAty mainaty)
    {
        super();
        activity = mainaty;
    }
}

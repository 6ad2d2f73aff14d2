/*
 * Fetches the banner list and downloads one bitmap per entry into MainAty.galleryBitmaps on a
 * background thread. It then posts message 2 so MainHandler can install the gallery adapter.
 */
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
        // Any exception silently ends the work. Entries not yet downloaded stay null, and if the
        // fetch itself fails the array keeps whatever it held before.
        try
        {
            JSONArray banners = ApiClient.getBanners();
            activity.galleryBitmaps = new Bitmap[banners.length()];
            for(int i = 0; i < banners.length(); i++)
            {
                JSONObject banner = banners.getJSONObject(i);
                activity.galleryBitmaps[i] = activity.downloadBitmap(banner.getString("banner"));
            }

        }
        catch(Exception exception) { }
        // Message 2 goes out whenever an array exists, even if some bitmaps are missing.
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

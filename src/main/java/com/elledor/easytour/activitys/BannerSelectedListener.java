/*
 * Keeps the banner dot indicator and the timer's next position in step with the gallery's selected
 * item.
 */
package com.elledor.easytour.activitys;

import android.view.View;
import android.widget.AdapterView;

class BannerSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The position wraps by banner count. With 3 banners, position 601 lights dot 1 and sets
        // currentDot to 2, so the timer shows dot 2 next.
        activity.currentDot = (i + 1) % activity.galleryBitmaps.length;
        activity.selectDot(i % activity.galleryBitmaps.length);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }

    final MainAty activity;

    BannerSelectedListener(MainAty mainaty)
    {
        activity = mainaty;
    }
}

/*
 * Click listener whose onClick is empty. The stored MainAty reference is never used on click.
 */
package com.elledor.easytour.activitys;

import android.view.View;

class NoOpClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
    }

    final MainAty activity;

    NoOpClickListener(MainAty mainaty)
    {
        activity = mainaty;
    }
}

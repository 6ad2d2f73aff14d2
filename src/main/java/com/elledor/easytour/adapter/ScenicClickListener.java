/*
 * Opens ScenicDetailsAty for one row of a ScenicListAdapter, passing that item's name as the "id"
 * extra. It then plays a slide-in-from-right transition.
 */
package com.elledor.easytour.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elledor.easytour.activitys.R;
import com.elledor.easytour.activitys.ScenicDetailsAty;

class ScenicClickListener implements View.OnClickListener {
        final ScenicListAdapter adapter;
        private final int position;

        ScenicClickListener(ScenicListAdapter scenicListAdapter, int position) {
            this.adapter = scenicListAdapter;
            this.position = position;
        }

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(adapter.context,ScenicDetailsAty.class);
			// The position is fixed when the listener is made, so a click reads whatever item is
			// at that index in the adapter's list when it happens.
			intent.putExtra("id", adapter.items.get(position).name);
			adapter.context.startActivity(intent);
			((Activity)adapter.context).overridePendingTransition(R.anim.new_dync_in_from_right, R.anim.new_dync_out_to_left);
		}
}

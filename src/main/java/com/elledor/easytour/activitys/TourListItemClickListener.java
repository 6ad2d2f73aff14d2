/*
 * Opens CaseActivity for one tour row and passes that row's id as the "id" extra. Each listener is
 * built from the adapter, whose activity starts the new screen, and from the row's TourItem.
 */
package com.elledor.easytour.activitys;

import android.content.Intent;
import android.view.View;

class TourListItemClickListener implements View.OnClickListener {
    private final TourListActivity.TourItem item;
    final TourListActivity.TourItemAdapter owner;

    TourListItemClickListener(TourListActivity.TourItemAdapter owner, TourListActivity.TourItem tourItem) {
        this.owner = owner;
        this.item = tourItem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("id", this.item.id);
        intent.setClass(this.owner.activity, CaseActivity.class);
        this.owner.activity.startActivity(intent);
    }
}

/*
 * Listens to the main screen's five radio tabs, and each checked button moves guidePager to page 0
 * through 4. The first tab hides the static tabGroup and tipLayout, and the other four show them.
 * Tabs two to four also send an action-only broadcast so receivers registered for that action are
 * notified.
 */
package com.elledor.easytour.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final EasyTourNetMainAty activity;

    TabCheckListener(EasyTourNetMainAty activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rBtn1:
                // tabGroup and tipLayout are reached statically through EasyTourNetMainAty, not
                // through this activity instance.
                EasyTourNetMainAty.tabGroup.setVisibility(View.GONE);
                EasyTourNetMainAty.tipLayout.setVisibility(View.GONE);
                activity.guidePager.setCurrentItem(0);
                break;
            case R.id.rBtn2:
                activity.guidePager.setCurrentItem(1);
                EasyTourNetMainAty.tabGroup.setVisibility(View.VISIBLE);
                EasyTourNetMainAty.tipLayout.setVisibility(View.VISIBLE);
                // Each intent carries only an action. For example, checking rBtn3 shows page 2 and
                // sends com.elledor.easytour.maps.
                activity.sendBroadcast(new Intent("com.elledor.easytour.scenic"));
                break;
            case R.id.rBtn3:
                activity.guidePager.setCurrentItem(2);
                EasyTourNetMainAty.tabGroup.setVisibility(View.VISIBLE);
                EasyTourNetMainAty.tipLayout.setVisibility(View.VISIBLE);
                activity.sendBroadcast(new Intent("com.elledor.easytour.maps"));
                break;
            case R.id.rBtn4:
                activity.guidePager.setCurrentItem(3);
                EasyTourNetMainAty.tabGroup.setVisibility(View.VISIBLE);
                EasyTourNetMainAty.tipLayout.setVisibility(View.VISIBLE);
                activity.sendBroadcast(new Intent("com.elledor.easytour.friend"));
                break;
            // The fifth tab shows the bars but sends no broadcast.
            case R.id.rBtn5:
                activity.guidePager.setCurrentItem(4);
                EasyTourNetMainAty.tabGroup.setVisibility(View.VISIBLE);
                EasyTourNetMainAty.tipLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}

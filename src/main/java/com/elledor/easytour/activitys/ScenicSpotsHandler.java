package com.elledor.easytour.activitys;

import android.os.Handler;
import android.os.Message;

import com.elledor.easytour.adapter.ScenicCategoryAdapter;
import com.elledor.easytour.api.LoadingDialog;
import com.elledor.easytour.api.ToastUtil;
import com.elledor.easytour.model.ScenicCategory;
import com.elledor.easytour.model.TravelNote;

/**
 * what 0 first load (themes, open cities, scenic list), 1 network failure, 2 scenic list reload or
 * search.
 */
class ScenicSpotsHandler extends Handler {
	final ScenicSpotsAty activity;

	ScenicSpotsHandler(ScenicSpotsAty act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		LoadingDialog.dismiss();
		switch (msg.what) {
		case 0:
			// Themes follow a "全部" entry whose empty id asks for every theme.
			activity.popupEntry = new TravelNote("", "");
			activity.popupEntry.spotName = "全部";
			activity.nameList.add(activity.popupEntry);
			activity.infoArray = activity.themeJson.optJSONArray("list");
			for (int i = 0; i < activity.infoArray.length(); i++) {
				activity.infoJson = activity.infoArray.optJSONObject(i);
				activity.popupEntry = new TravelNote(activity.infoJson.optString("id"), "");
				activity.popupEntry.spotName = activity.infoJson.optString("name");
				activity.nameList.add(activity.popupEntry);
			}
			// First level of the area popup; each entry's "city" list is read by SpotItemClickListener.
			activity.spotsArray = activity.cityJson.optJSONArray("list");
			for (int i = 0; i < activity.spotsArray.length(); i++) {
				activity.popupEntry = new TravelNote("", "");
				activity.popupEntry.areaName = activity.spotsArray.optJSONObject(i).optString("name");
				activity.areaList.add(activity.popupEntry);
			}
			// falls through: the first load carries the scenic list too
		case 2:
			activity.categoryList.clear();
			if (activity.ticketJson.optInt("status") == 0) {
				activity.ticketsArray = activity.ticketJson.optJSONArray("list");
				for (int i = 0; i < activity.ticketsArray.length(); i++) {
					activity.spotJson = activity.ticketsArray.optJSONObject(i);
					activity.categoryItem = new ScenicCategory(activity.spotJson.optString("id"),
							activity.spotJson.optString("name"), activity.spotJson.optString("address"),
							activity.spotJson.optString("level"), activity.spotJson.optString("thumb"));
					activity.categoryList.add(activity.categoryItem);
				}
			}
			activity.scenicAdapter = new ScenicCategoryAdapter(activity, activity.categoryList);
			activity.spotListView.setAdapter(activity.scenicAdapter);
			break;
		case 1:
			ToastUtil.showNetworkError(activity);
			break;
		}
	}
}

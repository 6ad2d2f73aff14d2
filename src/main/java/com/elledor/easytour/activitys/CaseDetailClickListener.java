package com.elledor.easytour.activitys;

import android.content.Intent;
import android.view.View;

class CaseDetailClickListener implements View.OnClickListener {

	private final CaseActivity.CaseItem item;
	final com.elledor.easytour.activitys.CaseActivity.CaseItemHolder activity;

	CaseDetailClickListener(CaseActivity.CaseItemHolder holder, CaseActivity.CaseItem item) {
		activity = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		// Request code 1. CaseDealActivity returns RESULT_OK after a successful submit, and
		// CaseDealSubmitThread reads "id" back with getStringExtra.
		Intent intent = new Intent();
		intent.setClass(activity.outer, CaseDealActivity.class);
		intent.putExtra("id", this.item.id);
		activity.outer.startActivityForResult(intent, 1);
	}

}

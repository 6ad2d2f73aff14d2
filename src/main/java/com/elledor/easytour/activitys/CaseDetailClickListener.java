/*
 * Opens the case deal screen for the tapped case. It passes the case's id as the id extra and uses
 * request code 1, so the activity in holder.outer receives the RESULT_OK set after a successful
 * deal.
 */
package com.elledor.easytour.activitys;

import android.content.Intent;
import android.view.View;

class CaseDetailClickListener implements View.OnClickListener {

	private final CaseActivity.CaseItem item;
	final CaseActivity.CaseItemHolder holder;

	CaseDetailClickListener(CaseActivity.CaseItemHolder holder, CaseActivity.CaseItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		intent.setClass(holder.outer, CaseDealActivity.class);
		intent.putExtra("id", this.item.id);
		holder.outer.startActivityForResult(intent, 1);
	}

}

/*
 * Lists the programmes of one dream plan. loadCases shows the loading dialog and starts
 * CaseListLoadThread with the intent's "id" extra. The thread posts the reply to CaseHandler,
 * which appends rows to adapter on the main thread. Each row's look view gets a
 * CaseDetailClickListener that holds its holder and item. When a child screen started with request
 * code 1 returns RESULT_OK, the list is cleared and fetched again.
 */
package com.elledor.easytour.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elledor.easytour.api.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The programmes of one dream plan (extra "id" = dream id); a row's look button opens CaseDealActivity.
 */
public class CaseActivity extends BaseActivity implements View.OnClickListener {

	ListView listView;
	TextView emptyView;

	CaseItemAdapter adapter;

	/**
	 * The format uses the device's default locale and time zone, and it is used only from getView
	 * on the UI thread.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	Handler handler = new CaseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_list);

		TextView title = (TextView) findViewById(R.id.top_titletext);
		title.setText("");
		title.setVisibility(View.VISIBLE);

		Button top_btn = (Button) findViewById(R.id.top_backbtn);
		top_btn.setVisibility(View.VISIBLE);
		top_btn.setOnClickListener(this);

		emptyView = (TextView) findViewById(R.id.empty);
		listView = (ListView) findViewById(R.id.tour_list);
		adapter = new CaseItemAdapter(this);
		listView.setAdapter(adapter);

		loadCases();
	}

	private void loadCases() {
		LoadingDialog.show(this, "");
		// getStringExtra returns null when the "id" extra is absent, and that null is passed to
		// the thread as the dream id.
		new CaseListLoadThread(this, getIntent().getStringExtra("id")).start();
	}

	// CaseDealActivity returns RESULT_OK after a deal, so the list is loaded again.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// The clear is needed because CaseHandler only appends with add. Without it, every
			// programme would be listed twice after a deal.
			adapter.clear();
			loadCases();
		}
	}

	/**
	 * All fields are kept as the strings taken from the reply, and addtime is parsed only when a
	 * row is drawn.
	 */
	static class CaseItem {
		String id;
		String subject;
		String price;
		String addtime;
		String status;
	}

	class CaseItemHolder {
		/**
		 * outer lets code that holds only a holder reach the activity that created it.
		 */
		final CaseActivity outer = CaseActivity.this;
		TextView title, price, addtime, status;
		View look;
	}

	class CaseItemAdapter extends ArrayAdapter<CaseItem> {

		CaseItemAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CaseItemHolder holder;
			if (convertView == null) {
				// Inflating with a null parent means the root layout params from case_list_item
				// are not applied.
				convertView = getLayoutInflater().inflate(R.layout.case_list_item, null);
				holder = new CaseItemHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.price = (TextView) convertView.findViewById(R.id.price);
				holder.addtime = (TextView) convertView.findViewById(R.id.addtime);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				holder.look = convertView.findViewById(R.id.look);
				convertView.setTag(holder);
			} else {
				holder = (CaseItemHolder) convertView.getTag();
			}
			CaseItem item = getItem(position);
			holder.title.setText(item.subject);
			holder.price.setText(item.price);
			// addtime holds Unix seconds as text, so it is multiplied by 1000 to give the
			// milliseconds that Date expects. For example, "1500000000" becomes 1500000000000.
			// Text that is not a number throws NumberFormatException out of getView.
			holder.addtime.setText(dateFormat.format(new Date(Long.parseLong(item.addtime) * 1000)));
			holder.status.setText(item.status);
			// A new listener is set on every bind, so a recycled row never keeps the item of the
			// position it showed before.
			holder.look.setOnClickListener(new CaseDetailClickListener(holder, item));
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_backbtn:
			finish();
			break;
		}
	}
}

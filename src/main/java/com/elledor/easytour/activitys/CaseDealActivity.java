/*
 * Shows one programme and lets the user answer it. onCreate wires the back, accept, modify and
 * reject buttons, shows the loading dialog and starts CaseDetailLoadThread for the intent's "id".
 * The handler is CaseDealHandler, built on this activity. subjectText, noteEdit, container and
 * insertIndex are package-visible, and formatTitle and formatLabel build styled text from strings.
 * Each answer button shows the loading dialog and starts CaseDealSubmitThread with its action
 * word.
 */
package com.elledor.easytour.activitys;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elledor.easytour.api.LoadingDialog;

/**
 * One programme (extra "id"): its days, and accept, modify or reject with a note.
 */
public class CaseDealActivity extends BaseActivity implements View.OnClickListener {

	TextView subjectText;
	EditText noteEdit;
	ViewGroup container;
	int insertIndex;

	Handler handler = new CaseDealHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.case_deal);

		TextView title = (TextView) findViewById(R.id.top_titletext);
		title.setText("");
		title.setVisibility(View.VISIBLE);

		Button top_btn = (Button) findViewById(R.id.top_backbtn);
		top_btn.setVisibility(View.VISIBLE);
		top_btn.setOnClickListener(this);

		subjectText = (TextView) findViewById(R.id.subject);
		noteEdit = (EditText) findViewById(R.id.info);
		container = (ViewGroup) findViewById(R.id.items);
		findViewById(R.id.accept).setOnClickListener(this);
		findViewById(R.id.modify).setOnClickListener(this);
		findViewById(R.id.reject).setOnClickListener(this);

		LoadingDialog.show(this, "");
		new CaseDetailLoadThread(this, getIntent().getStringExtra("id")).start();
	}

	// The subject is bold, the "(耗时..)" part after it smaller.
	CharSequence formatTitle(String text) {
		SpannableString span = new SpannableString(text);
		// lastIndexOf gives -1 when there is no '(', and max turns that into 0. For "Trip(耗时3天)"
		// split is 4, so "Trip" is bold. With no parenthesis nothing is bold, and the whole text
		// is shown at 0.8 size.
		int split = Math.max(text.lastIndexOf('('), 0);
		span.setSpan(new StyleSpan(Typeface.BOLD), 0, split, 0);
		span.setSpan(new RelativeSizeSpan(0.8f), split, text.length(), 0);
		return span;
	}

	// The label up to the first ':' is bold.
	CharSequence formatLabel(String text) {
		SpannableString span = new SpannableString(text);
		// For "Day 1:Beijing" the bold span runs from 0 to 6, covering "Day 1:". With no ':'
		// indexOf gives -1, so the span ends at 0 and nothing is bold.
		span.setSpan(new StyleSpan(Typeface.BOLD), 0, text.indexOf(':') + 1, 0);
		return span;
	}

	private void submit(String act) {
		LoadingDialog.show(this, "");
		// All three answer buttons end up here, and they differ only in the action string handed
		// to the thread together with this activity.
		new CaseDealSubmitThread(this, act).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_backbtn:
			finish();
			break;
		case R.id.accept:
			submit("accept");
			break;
		case R.id.modify:
			submit("modify");
			break;
		case R.id.reject:
			submit("reject");
			break;
		}
	}
}

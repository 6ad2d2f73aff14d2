/*
 * Footer views are looked up by id on every call, so the loading state lives in the footer's own
 * visibilities rather than in fields. A load counts as running while the hint is hidden.
 */
package com.elledor.easytour.uis;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.elledor.easytour.activitys.R;

/**
 * List with a "load more" footer (layout xlistview_footer): a tap on it shows the footer's progress
 * bar and asks the listener for the next page; stopLoadMore shows the hint again.
 */
public class XListView extends ListView implements View.OnClickListener {

	public interface IXListViewListener {
		void onLoadMore();
	}

	private IXListViewListener listener;
	private final View footer;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		footer.setOnClickListener(this);
		// Added in the constructor, before any adapter can be set, because older ListView versions
		// accept footers only before setAdapter.
		addFooterView(footer);
	}

	public void setPullLoadEnable(boolean enable) {
		// Hides only the footer's content. The footer row stays in the list, and onClick then does
		// nothing.
		footer.findViewById(R.id.xlistview_footer_content).setVisibility(enable ? VISIBLE : GONE);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void stopLoadMore() {
		// Brings back the idle look, which lets the next footer tap pass onClick's checks again.
		footer.findViewById(R.id.xlistview_footer_progressbar).setVisibility(GONE);
		footer.findViewById(R.id.xlistview_footer_hint_textview).setVisibility(VISIBLE);
	}

	@Override
	public void onClick(View v) {
		View hint = footer.findViewById(R.id.xlistview_footer_hint_textview);
		// Needs a listener, the hint showing and loading enabled. A tap during a load is ignored,
		// so onLoadMore fires at most once until stopLoadMore.
		if (listener != null && hint.getVisibility() == VISIBLE
				&& footer.findViewById(R.id.xlistview_footer_content).getVisibility() == VISIBLE) {
			hint.setVisibility(GONE);
			footer.findViewById(R.id.xlistview_footer_progressbar).setVisibility(VISIBLE);
			listener.onLoadMore();
		}
	}
}

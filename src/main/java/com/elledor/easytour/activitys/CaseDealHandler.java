/*
 * Turns the two background replies for a case screen into UI changes. A message with what 1
 * answers a deal action and closes the screen with RESULT_OK. Any other what carries the case
 * details as JSON, which fill the title and one inflated row per day in the activity's container.
 * A message whose obj is null only dismisses the loading dialog.
 */
package com.elledor.easytour.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elledor.easytour.R;
import com.elledor.easytour.api.HtmlImageGetter;
import com.elledor.easytour.api.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

class CaseDealHandler extends Handler {

	final CaseDealActivity activity;

	CaseDealHandler(CaseDealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		try {
			// The dialog is dismissed first, for every message, so it closes even when obj is null
			// or later parsing throws.
			LoadingDialog.dismiss();

			if (msg.obj != null) {
				// Only a non-null obj is needed here; the JSON returned by the deal call is not
				// read.
				if (msg.what == 1) {
					Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();

					Intent intent = new Intent();
					// An empty intent with RESULT_OK answers the startActivityForResult call made
					// with request code 1.
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				} else {
					JSONObject json = (JSONObject) msg.obj;
					Log.i("CASEDEAL", json.toString());
					// status is read with getString, so a numeric 0 in the JSON also matches "0".
					if (json.getString("status").equalsIgnoreCase("0")) {
						JSONObject info = json.getJSONObject("info");
						// Example: subject Beijing, day 3 and price 1200 give
						// Beijing(耗时3天,花费1200元), which formatTitle then formats.
						activity.subjectText
								.setText(activity
										.formatTitle(info.getString("subject")
												+ "(耗时"
												+ info.getString("day") + "天,花费"
												+ info.getString("price") + "元)"));

						JSONArray scheduleJsonArray = info
								.getJSONArray("schedule");// 每天详情

						// Each schedule entry becomes one inflated case_details_item row; with
						// insertIndex 2, the first day goes to index 2 and the third to index 4.
						for (int i = 0; i < scheduleJsonArray.length(); i++) {
							JSONObject detailDayObj = scheduleJsonArray
									.getJSONObject(i);

							View itemView = activity.getLayoutInflater()
									.inflate(R.layout.case_details_item, null);

							((TextView) itemView.findViewById(R.id.day))
									.setText("第" + detailDayObj.getString("day")
											+ "天");

							((TextView) itemView.findViewById(R.id.title))
									.setText(activity.formatLabel("标题:"
											+ detailDayObj.getString("title")));

							((TextView) itemView.findViewById(R.id.flight))
									.setText(activity.formatLabel("航班:"
											+ detailDayObj.getString("flight")));

							((TextView) itemView.findViewById(R.id.flight_time))
									.setText(activity.formatLabel("起落时间:"
											+ detailDayObj
													.getString("flight_time")));

							((TextView) itemView.findViewById(R.id.flight_price))
									.setText(activity.formatLabel("机票费用:￥"
											+ detailDayObj
													.getString("flight_price")));

							((TextView) itemView.findViewById(R.id.hotel))
									.setText(activity.formatLabel("酒店:"
											+ detailDayObj.getString("hotel")));

							((TextView) itemView.findViewById(R.id.hotel_rate))
									.setText(activity.formatLabel("酒店星级:"
											+ detailDayObj
													.getString("hotel_rate")
											+ "星级"));

							((TextView) itemView.findViewById(R.id.hotel_price))
									.setText(activity.formatLabel("酒店费用:￥"
											+ detailDayObj
													.getString("hotel_price")));

							((TextView) itemView.findViewById(R.id.spot))
									.setText(activity.formatLabel("景区:"
											+ detailDayObj.getString("spot")));

							((TextView) itemView.findViewById(R.id.point))
									.setText(activity.formatLabel("景点:"
											+ detailDayObj.getString("point")));

							((TextView) itemView.findViewById(R.id.spot_price))
									.setText(activity.formatLabel("景点门票:￥"
											+ detailDayObj
													.getString("spot_price")));

							TextView introTextView = (TextView) itemView
									.findViewById(R.id.intro);
							introTextView
									.setMovementMethod(LinkMovementMethod
											.getInstance());

							// Html.fromHtml asks this getter for each img tag in the intro HTML,
							// and the getter is also handed the TextView it renders into.
							HtmlImageGetter imageGetter = new HtmlImageGetter(
									activity, introTextView);

							((TextView) itemView.findViewById(R.id.intro))
									.setText(Html.fromHtml(
											"介绍:"
													+ detailDayObj
															.getString("intro"),
											imageGetter, null));
							// Day i goes after the days before it.
							activity.container.addView(itemView,
									activity.insertIndex + i);
						}
					}
				}
			}

		} catch (Exception e) {
			// getString throws when a key is missing, which ends the loop here; rows already added
			// stay in the container.
			e.printStackTrace();
		}

	}
}

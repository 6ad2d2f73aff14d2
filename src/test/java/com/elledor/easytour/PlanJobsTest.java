/*
 * Drives the app's screens under Robolectric through the Ui helper and checks both what the
 * screens show and what the stub server stored. Data is seeded with direct ApiClient calls, and
 * each signed-in test uses its own user name, so the tests do not share rows. edit sets text and
 * then idles the main looper so listeners run. pickDate taps a calendar cell and hands the
 * calendar's result back to the booking screen by hand. day() gives yyyy-MM-dd dates counted from
 * today.
 */
package com.elledor.easytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.baidu.mapapi.map.MapView;
import com.elledor.easytour.activitys.CaseActivity;
import com.elledor.easytour.activitys.CaseDealActivity;
import com.elledor.easytour.activitys.EasyTourNetMainAty;
import com.elledor.easytour.activitys.EventDetailsAty;
import com.elledor.easytour.activitys.FriendsCenterAty;
import com.elledor.easytour.activitys.LaunchEventAty;
import com.elledor.easytour.activitys.MyDataAty;
import com.elledor.easytour.activitys.MyEventAty;
import com.elledor.easytour.activitys.ScenicDetailsAty;
import com.elledor.easytour.activitys.TimesSquareActivity;
import com.elledor.easytour.activitys.TourBookActivity;
import com.elledor.easytour.activitys.TourListActivity;
import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

/** Events, custom tour, my trips and programmes, the map tab, my data. */
@RunWith(AppRunner.class)
public class PlanJobsTest {

	/** Launch an event (date from the dialog, participants capped at 1000); the list shows it; a row opens its details. */
	@Test
	public void eventIsLaunchedListedAndShown() throws Exception {
		// One event is seeded through the API, so the list has a known row before any event is
		// launched in the UI.
		Ui.signIn("plan_events", "13900000831");
		ApiClient.createActivity("植物园赏花", "一起去看花", AppData.getUid(), "北京植物园", "2031-04-01", "30");
		EasyTourNetMainAty main = Ui.launch();
		// Tab button rBtn4 selects the tab that Ui.tab reads at index 3.
		Ui.click(main, R.id.rBtn4);
		Activity friends = Ui.tab(main, 3);
		Ui.click(friends, R.id.top_hybtn);
		FriendsCenterAty center = Ui.next(friends, FriendsCenterAty.class);
		Ui.click(center, R.id.fc_relative3);
		MyEventAty events = Ui.next(center, MyEventAty.class);
		// The list fills asynchronously, so the test waits for the seeded title.
		Ui.waitFor(() -> Ui.texts(events.getWindow().getDecorView()).contains("植物园赏花"));

		Ui.click(events, R.id.top_upeventbtn);
		LaunchEventAty launch = Ui.next(events, LaunchEventAty.class);
		edit(launch, R.id.launchevent_title_edittext, "长城徒步");
		edit(launch, R.id.launchevent_address_edittext, "八达岭");
		edit(launch, R.id.launchevent_content_edittext, "早上七点集合");
		((EditText) launch.findViewById(R.id.launchevent_NO__edittext)).append("12345678901"); // a paste of 11 digits
		// After the pasted digits, 1500 must raise the toast and leave the field at the 1000 cap.
		edit(launch, R.id.launchevent_NO__edittext, "1500");
		assertEquals("抱歉,参加活动人数不能超过1000人!", ShadowToast.getTextOfLatestToast());
		assertEquals("1000", Ui.text(launch, R.id.launchevent_NO__edittext));
		Ui.click(launch, R.id.launchevent_datetime_edittext);
		// The latest dialog is the one the date field's click just opened.
		AlertDialog dateDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((DatePicker) dateDialog.findViewById(R.id.date_picker)).updateDate(2031, 4, 6);
		// DatePicker months count from zero, so updateDate(2031, 4, 6) is read back as 2031-05-06.
		dateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the posted dialog callback before the field is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2031-05-06", Ui.text(launch, R.id.launchevent_datetime_edittext));
		Ui.click(launch, R.id.launchevent_btn);
		// Submitting is asynchronous; the screen closes only after the server accepts the event.
		Ui.waitFor(launch::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

		// A fresh events screen is opened so the list is loaded again and includes the new event.
		Ui.click(center, R.id.fc_relative3);
		MyEventAty again = Ui.next(center, MyEventAty.class);
		ListView list = (ListView) again.findViewById(R.id.event_listview);
		Ui.waitFor(() -> list.getChildCount() >= 2);
		// A row reads title, content, date and the count with 人参加 appended, each followed by a
		// newline.
		assertTrue(Ui.texts(list).contains("植物园赏花\n一起去看花\n2031-04-01\n30人参加\n"));
		View row = row(list, "长城徒步");
		assertTrue(Ui.texts(row).contains("早上七点集合\n2031-05-06\n1000人参加\n"));
		// The click uses the row's own adapter position, so the details open for that event.
		list.performItemClick(row, list.getPositionForView(row), 0);
		EventDetailsAty details = Ui.next(again, EventDetailsAty.class);
		Ui.waitFor(() -> Ui.texts(details.getWindow().getDecorView()).contains("长城徒步"));
		// The details screen puts the date and the address on one line.
		assertTrue(Ui.texts(details.getWindow().getDecorView()).contains("早上七点集合\n2031-05-06 八达岭\n1000人参加\n"));
	}

	/** Custom tour is login-gated; dates from the calendar; reversed dates are refused; then the plan is booked. */
	@Test
	public void customTourNeedsLoginRefusesReversedDatesAndBooks() throws Exception {
		// Clearing the session id makes the app treat the user as signed out.
		AppData.setSessionId("");
		EasyTourNetMainAty main = Ui.launch();
		Activity home = Ui.tab(main, 0);
		Ui.click(home, R.id.dingzhi);
		assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());
		// A refused click must not start any screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		Ui.signIn("plan_tour", "13900000832");
		Ui.click(home, R.id.dingzhi);
		TourBookActivity book = Ui.next(home, TourBookActivity.class);
		// The start is 3 days ahead and the end only 1, so the range is reversed.
		pickDate(book, R.id.start, 3);
		pickDate(book, R.id.end, 1);
		assertEquals(day(3), Ui.text(book, R.id.start_date));
		Ui.click(book, R.id.people);
		// Item 2 of the people list is stored as people_number 3, as checked below.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
		Ui.click(book, R.id.budget);
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
		edit(book, R.id.content, "看故宫和颐和园");
		Ui.click(book, R.id.submit);
		assertEquals("到达日期必须大于出发日期", ShadowToast.getTextOfLatestToast());
		// The refusal sends nothing: the server still holds no plan.
		assertEquals(0, ApiClient.getDreamList(AppData.getSessionId()).getJSONArray("list").length());

		// Moving the end to 5 days ahead makes it later than the start, so the booking goes
		// through.
		pickDate(book, R.id.end, 5);
		Ui.click(book, R.id.submit);
		Ui.waitFor(book::isFinishing);
		assertEquals("预定梦想计划成功", ShadowToast.getTextOfLatestToast());
		JSONObject plan = ApiClient.getDreamList(AppData.getSessionId()).getJSONArray("list").getJSONObject(0);
		// All fields are joined so one comparison covers them: start, end, people 3, the content
		// as destination and program_num 3.
		assertEquals(day(3) + day(5) + "3看故宫和颐和园3", plan.getString("start_date") + plan.getString("end_date")
				+ plan.getString("people_number") + plan.getString("destination") + plan.getString("program_num"));
	}

	/** My trips list the plans; a plan lists its programmes; a programme shows its days in order and is modified, accepted or rejected. */
	@Test
	public void tripsShowProgrammesDaysAndDeals() throws Exception {
		Ui.signIn("plan_trips", "13900000833");
		String session = AppData.getSessionId();
		// Two plans are seeded; the second has people -1, and only its dates and programme count
		// are checked.
		ApiClient.addDream(session, day(1), day(3), "2", "", "北京三日游");
		ApiClient.addDream(session, day(10), day(11), "-1", "", "全家两日游");
		JSONArray plans = ApiClient.getDreamList(session).getJSONArray("list");
		EasyTourNetMainAty main = Ui.launch();
		Activity home = Ui.tab(main, 0);
		Ui.click(home, R.id.relative7);
		TourListActivity trips = Ui.next(home, TourListActivity.class);
		ListView tripList = (ListView) trips.findViewById(R.id.tour_list);
		Ui.waitFor(() -> tripList.getChildCount() == 2);
		// Add times are shown as the current date.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The budget comes from the server's dream_price, since the plan was added without one.
		assertEquals("北京三日游\n添加时间：\n" + today + "\n出行时间：\n" + day(1) + day(3) + "\n人数：\n2\n方案数：\n3\n预算：\n"
				+ plans.getJSONObject(0).getString("dream_price") + "\n查看方案\n", Ui.texts(row(tripList, "北京三日游")));
		View family = row(tripList, "全家两日游");
		assertEquals(day(10) + day(11) + "3", Ui.text(family, R.id.tour_time) + Ui.text(family, R.id.intend) + Ui.text(family, R.id.cases));

		row(tripList, "北京三日游").findViewById(R.id.look).performClick();
		CaseActivity cases = Ui.next(trips, CaseActivity.class);
		ListView caseList = (ListView) cases.findViewById(R.id.tour_list);
		Ui.waitFor(() -> caseList.getChildCount() == 3);
		// The server's programme list gives the expected row text in order, since rows are
		// compared by index.
		JSONArray programmes = ApiClient.getDreamProgramList(session, plans.getJSONObject(0).getString("id")).getJSONArray("list");
		// Index i pairs the action button with the status text it should produce, used both on
		// screen and on the server.
		String[] acts = { "modify", "accept", "reject" }, shown = { "待修改", "已接受", "已拒绝" };
		for (int i = 0; i < 3; i++) {
			JSONObject p = programmes.getJSONObject(i);
			View row = caseList.getChildAt(i);
			// Every programme starts as 待确认 before any action.
			assertEquals(p.getString("subject") + p.getString("price") + today + "待确认",
					Ui.text(row, R.id.title) + Ui.text(row, R.id.price) + Ui.text(row, R.id.addtime) + Ui.text(row, R.id.status));
			row.findViewById(R.id.look).performClick();
			CaseDealActivity deal = Ui.next(cases, CaseDealActivity.class);
			ViewGroup days = (ViewGroup) deal.findViewById(R.id.items);
			Ui.waitFor(() -> days.getChildCount() == 3);
			assertEquals(p.getString("subject") + "(耗时3天,花费" + p.getString("price") + "元)", Ui.text(deal, R.id.subject));
			for (int d = 0; d < 3; d++) {
				// Day d is labelled 第d+1天 and its title starts with 标题: followed by the date. That
				// prefix is 3 characters and the date is 10, so the first 13 characters are
				// compared. The first day is day(1), the plan's start.
				assertEquals("第" + (d + 1) + "天标题:" + day(1 + d), Ui.text(days.getChildAt(d), R.id.day) + Ui.text(days.getChildAt(d), R.id.title).substring(0, 13));
			}
			edit(deal, R.id.info, "备注" + i);
			// The button array uses the same index, so programme 0 is modified, 1 accepted and 2
			// rejected.
			Ui.click(deal, new int[] { R.id.modify, R.id.accept, R.id.reject }[i]);
			Ui.waitFor(deal::isFinishing);
			assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
			// The deal screen's result is passed to the programme list by hand so it reloads the
			// statuses.
			shadowOf(cases).receiveResult(deal.getIntent(), shadowOf(deal).getResultCode(), shadowOf(deal).getResultIntent());
			// The loop index is copied into a final variable for the lambda.
			int n = i;
			Ui.waitFor(() -> caseList.getChildCount() == 3 && Ui.text(caseList.getChildAt(n), R.id.status).equals(shown[n]));
			JSONObject info = ApiClient.getDreamProgramInfo(session, p.getString("id")).getJSONObject("info");
			// The server stores the shown status text and the remark as reason; the action name
			// prefixes both sides only to label a failing case.
			assertEquals(acts[i] + shown[i] + "备注" + i, acts[i] + info.getString("status") + info.getString("reason"));
		}
	}

	/** The map tab shows my position and one marker per recommended ticket; each marker's popup (the 4th too) opens the scenic spot. */
	@Test
	public void mapMarkersOpenScenicDetails() throws Exception {
		EasyTourNetMainAty main = Ui.launch();
		// Tab button rBtn3 selects the map tab read at index 2.
		Ui.click(main, R.id.rBtn3);
		MapView map = (MapView) Ui.tab(main, 2).findViewById(R.id.bmapView);
		// Four children: the position marker plus one marker per ticket.
		Ui.waitFor(() -> map.getChildCount() == 4);
		// The position marker is labelled with the city from the location.city property AppRunner
		// sets.
		assertEquals("北京", map.getChildAt(0).getContentDescription());
		assertEquals("故宫门票60", map.getChildAt(1).getContentDescription());
		assertEquals("欢乐谷全日票299", map.getChildAt(3).getContentDescription());

		map.getChildAt(0).performClick();
		((ViewGroup) map.getChildAt(4)).getChildAt(0).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		map.getChildAt(3).performClick();
		((ViewGroup) map.getChildAt(4)).getChildAt(0).performClick();
		ScenicDetailsAty scenic = Ui.next(Ui.tab(main, 2), ScenicDetailsAty.class);
		// The 欢乐谷 marker's popup opens the scenic screen with id 4 in its intent.
		assertEquals("4", scenic.getIntent().getStringExtra("id"));
		Ui.waitFor(() -> Ui.texts(scenic.getWindow().getDecorView()).contains("北京欢乐谷"));
	}

	/** My data shows the profile; edit and save the sex alone; saving no change locks the form; then other fields. */
	@Test
	public void myDataIsShownEditedAndSaved() throws Exception {
		Ui.signIn("plan_data", "13900000835");
		EasyTourNetMainAty main = Ui.launch();
		Activity home = Ui.tab(main, 0);
		Ui.click(home, R.id.relative6);
		MyDataAty data = Ui.next(home, MyDataAty.class);
		Ui.waitFor(() -> Ui.text(data, R.id.mydata_username).equals("plan_data"));
		assertEquals("13900000835plan_data@example.com", Ui.text(data, R.id.mydata_phone) + Ui.text(data, R.id.mydata_e_mail));
		RadioButton secret = (RadioButton) data.findViewById(R.id.mydata_sex_mm), boy = (RadioButton) data.findViewById(R.id.mydata_sex_boy);
		// With no sex saved yet, the profile starts on the secret choice.
		assertTrue(secret.isChecked());

		// The first press unlocks the form: the radio buttons become clickable and the address
		// enabled.
		Ui.click(data, R.id.mydata_btn);
		assertTrue(boy.isClickable() && data.findViewById(R.id.mydata_address).isEnabled());
		boy.performClick();
		save(data);
		// Choosing the boy button is stored as sex 1, and saving locks the form again.
		assertEquals("1", user().getString("sex"));
		assertFalse(boy.isClickable());

		Ui.click(data, R.id.mydata_btn);
		// Pressing again with no changes only locks the form; nothing is sent.
		Ui.click(data, R.id.mydata_btn);
		assertFalse(boy.isClickable() || data.findViewById(R.id.mydata_address).isEnabled());

		Ui.click(data, R.id.mydata_btn);
		edit(data, R.id.mydata_address, "北京市海淀区");
		edit(data, R.id.mydata_name, "小数据");
		save(data);
		JSONObject user = user();
		// Sex stays 1 because the second save did not touch it.
		assertEquals("北京市海淀区小数据1", user.getString("address") + user.getString("nickname") + user.getString("sex"));

		// A new screen reads the profile back from the server, proving the fields were stored.
		Ui.click(home, R.id.relative6);
		MyDataAty again = Ui.next(home, MyDataAty.class);
		Ui.waitFor(() -> Ui.text(again, R.id.mydata_address).equals("北京市海淀区"));
		assertTrue(((RadioButton) again.findViewById(R.id.mydata_sex_boy)).isChecked());
		assertEquals("小数据", Ui.text(again, R.id.mydata_name));
	}

	private static JSONObject user() throws Exception {
		// The server returns the profile under the key list.
		return ApiClient.getUserInfo(AppData.getUid(), AppData.getSessionId()).getJSONObject("list");
	}

	private static void save(MyDataAty data) {
		// The toast is cleared so an earlier 修改成功 cannot satisfy the wait.
		ShadowToast.reset();
		Ui.click(data, R.id.mydata_btn);
		Ui.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String day(int plus) {
		Calendar c = Calendar.getInstance();
		// Adding days through Calendar carries over month and year ends.
		c.add(Calendar.DAY_OF_MONTH, plus);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Opens the calendar from the book screen, taps the day `plus` days ahead and hands the result back. */
	private static void pickDate(TourBookActivity book, int button, int plus) throws Exception {
		Ui.click(book, button);
		TimesSquareActivity calendar = Ui.next(book, TimesSquareActivity.class);
		CalendarPickerView picker = (CalendarPickerView) calendar.findViewById(R.id.calendar_view);
		Calendar target = Calendar.getInstance();
		target.add(Calendar.DAY_OF_MONTH, plus);
		// The month difference picks the calendar page that holds the target day.
		int month = target.get(Calendar.MONTH) - Calendar.getInstance().get(Calendar.MONTH);
		// Adding 12 before the modulo keeps a year wrap positive: a January target seen from
		// December gives 0 - 11 = -11, so page 1.
		picker.setSelection((month + 12) % 12);
		// Idling lays out the selected page so its cells can be found.
		shadowOf(Looper.getMainLooper()).idle();
		View cell = cell(picker, day(plus));
		cell.performClick();
		// Tapping a day must close the calendar; its result is then delivered to the booking
		// screen.
		assertTrue(calendar.isFinishing());
		shadowOf(book).receiveResult(calendar.getIntent(), shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
	}

	private static View cell(View view, String date) {
		// Only shown, tagged cells count, so hidden pages and padding cells are skipped.
		if (view instanceof CalendarCellView && view.getTag() != null && view.isShown()) {
			Date d = ReflectionHelpers.callInstanceMethod(view.getTag(), "getDate");
			// A cell with another date returns null so the depth-first search goes on to its
			// siblings.
			return new SimpleDateFormat("yyyy-MM-dd").format(d).equals(date) ? view : null;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = cell(((ViewGroup) view).getChildAt(i), date);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View row(ListView list, String text) {
		// Only laid-out children are searched, so the row must be on screen.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Ui.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		// The failure message carries the whole list's text so a missing row is easy to see.
		throw new AssertionError("no row with " + text + " in\n" + Ui.texts(list));
	}

	private static void edit(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		// Idling lets text watchers such as the participant cap run before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}


}

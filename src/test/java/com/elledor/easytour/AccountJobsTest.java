/*
 * Robolectric tests that drive the app's screens end to end against a stub server reached through
 * AppRunner. The Ui helper launches, clicks and waits. Every test starts logged out with AppData
 * cleared, and ends with both pollers' static state set back to 0. Each test registers its own
 * account names through ApiClient, and the local helpers imitate typing, tapping and dragging.
 */
package com.elledor.easytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.elledor.easytour.activitys.EasyTourNetMainAty;
import com.elledor.easytour.activitys.FankuiAty;
import com.elledor.easytour.activitys.GuanYuAty;
import com.elledor.easytour.activitys.HelpAty;
import com.elledor.easytour.activitys.LoginAty;
import com.elledor.easytour.activitys.MainAty;
import com.elledor.easytour.activitys.MyDataAty;
import com.elledor.easytour.activitys.MyJiFenAty;
import com.elledor.easytour.activitys.MyMenPiaoOrderAty;
import com.elledor.easytour.activitys.MyNickpageAty;
import com.elledor.easytour.activitys.MyTuanGouOrderAty;
import com.elledor.easytour.activitys.MyYouHuiAty;
import com.elledor.easytour.activitys.RegisterAty;
import com.elledor.easytour.activitys.SetAty;
import com.elledor.easytour.activitys.SystemMsgAty;
import com.elledor.easytour.activitys.TourBookActivity;
import com.elledor.easytour.activitys.TourListActivity;
import com.elledor.easytour.activitys.TuangouAty;
import com.elledor.easytour.activitys.TuijianAty;
import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.api.MessagePollThread;
import com.elledor.easytour.api.PollingThread;
import com.elledor.easytour.app.AppData;
import com.nostra13.universalimageloader.utils.StorageUtils;

/** Register, log in, log out, home banner, side menu, home shortcuts, polling, More tab. */
@RunWith(AppRunner.class)
public class AccountJobsTest {

	@After
	public void pollersWaiting() {
		// Puts both pollers' static state back to 0 after each test, whatever the test set it to.
		PollingThread.state = 0;
		MessagePollThread.state = 0;
	}

	@Before
	public void loggedOut() {
		// AppData is static, so the login is cleared by hand. The login test calls this again
		// partway through to mimic a new process.
		AppData.setSessionId("");
		AppData.setUid("");
		AppData.setUserName("");
		AppData.setAvatar(null);
	}

	@Test
	public void registerChecksTheFieldsAndCreatesTheAccount() {
		// acc_taken exists on the server before the form is filled, so the name check made on
		// leaving the field reports it as taken.
		ApiClient.registerUser("acc_taken", "13911110001", "acc_taken@example.com", "secret");
		EasyTourNetMainAty main = Ui.launch();
		Ui.click(Ui.tab(main, 0), R.id.menu_registration);
		RegisterAty register = Ui.next(main, RegisterAty.class);

		Ui.click(register, R.id.register_btn);
		assertEquals("请先同意协议文件再注册", ShadowToast.getTextOfLatestToast());
		Ui.click(register, R.id.register_xieyi);
		Ui.click(register, R.id.register_btn);
		assertEquals("您的信息填写不完整，请补充完整后重新注册", ShadowToast.getTextOfLatestToast());

		// type() clears focus after each field, which fires the focus listeners. The user-name
		// check therefore starts here.
		type(register, R.id.register_username, "acc_taken");
		type(register, R.id.register_pwd, "pw123");
		type(register, R.id.register_twopwd, "pw123");
		type(register, R.id.register_phone, "13911110002");
		type(register, R.id.register_email, "acc_rita@example.com");
		ImageView nameIcon = (ImageView) register.findViewById(R.id.register_username_is);
		// The name check replies from a background thread. Waiting until the icon turns to info
		// shows that the taken verdict reached the screen.
		Ui.waitFor(() -> shadowOf(nameIcon.getDrawable()).getCreatedFromResId() == R.drawable.info);
		Ui.click(register, R.id.register_btn);
		assertEquals("您的信息填写不完整，请补充完整后重新注册", ShadowToast.getTextOfLatestToast());

		// Retyping the name runs the check again with a free name. Registration then succeeds and
		// the screen finishes.
		type(register, R.id.register_username, "acc_rita");
		Ui.click(register, R.id.register_btn);
		Ui.waitFor(register::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// A real login with the new name and password gets status 0 from the server.
		assertEquals(0, ApiClient.login("acc_rita", "pw123").optInt("status"));
	}

	@Test
	public void loginShowsTheUserAndSaveLogsInAtTheNextStart() {
		ApiClient.registerUser("acc_lena", "13911110003", "acc_lena@example.com", "secret");
		EasyTourNetMainAty main = Ui.launch();
		Ui.click(Ui.tab(main, 0), R.id.menu_login);
		LoginAty login = Ui.next(main, LoginAty.class);

		type(login, R.id.login_username, "acc_lena");
		type(login, R.id.login_password, "wrong");
		Ui.click(login, R.id.login_loginbtn);
		Ui.waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertFalse(login.isFinishing());
		assertEquals("", AppData.getSessionId());

		type(login, R.id.login_password, "secret");
		Ui.click(login, R.id.login_loginbtn);
		Ui.waitFor(login::isFinishing);
		// Without the save box ticked, no password is written to the LoginAty preferences.
		assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("LoginAty", 0).getString("password", null));

		Ui.click(Ui.tab(main, 0), R.id.menu_login);
		login = Ui.next(main, LoginAty.class);
		type(login, R.id.login_username, "acc_lena");
		type(login, R.id.login_password, "secret");
		Ui.click(login, R.id.login_save);
		Ui.click(login, R.id.login_loginbtn);
		Ui.waitFor(login::isFinishing);
		InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main);
		assertLoggedInMenu(Ui.tab(main, 0), "acc_lena");

		loggedOut(); // the next start is a new process
		Activity home = Ui.tab(Ui.launch(), 0);
		// The automatic login at start fills in the avatar asynchronously, so the menu is checked
		// only once AppData holds it.
		Ui.waitFor(() -> AppData.getAvatar() != null);
		assertLoggedInMenu(home, "acc_lena");
		assertFalse(AppData.getSessionId().isEmpty());
	}

	@Test
	public void logoutReturnsTheMenuToItsLoggedOutState() {
		ApiClient.registerUser("acc_omar", "13911110004", "acc_omar@example.com", "secret");
		// Seeds the saved-login preferences directly, so the launch logs in without going through
		// the login screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("LoginAty", 0).edit().putString("username", "acc_omar")
				.putString("password", "secret").putBoolean("islogin", true).commit();
		Activity home = Ui.tab(Ui.launch(), 0);
		Ui.waitFor(() -> AppData.getAvatar() != null);
		assertLoggedInMenu(home, "acc_omar");

		// Logout must clear the session and the name, swap the buttons back, and restore the
		// default head picture.
		Ui.click(home, R.id.menu_logout);
		assertEquals("", AppData.getSessionId());
		assertEquals("", ((TextView) home.findViewById(R.id.menu_name)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.menu_login).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.menu_registration).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.menu_logout).getVisibility());
		ImageView head = (ImageView) home.findViewById(R.id.menu_headpic);
		assertEquals(R.drawable.vip_right_headpic, shadowOf(head.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void bannersRotateWithTheirDots() {
		Activity home = Ui.tab(Ui.launch(), 0);
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.linear_dot);
		AdapterView<?> gallery = (AdapterView<?>) home.findViewById(R.id.gallery);
		// The dots follow the gallery: only dot 1 is enabled, and the selected view shows
		// galleryBitmaps[1] itself.
		Ui.waitFor(() -> dots.getChildCount() == 3 && dots.getChildAt(1).isEnabled());
		assertFalse(dots.getChildAt(0).isEnabled());
		assertEquals(601, gallery.getSelectedItemPosition());
		Bitmap[] banners = ReflectionHelpers.getField(home, "galleryBitmaps");
		assertSame(banners[1], ((BitmapDrawable) ((ImageView) gallery.getSelectedView()).getDrawable()).getBitmap());
	}

	@Test
	public void sideMenuOpensAndClosesByTapAndDragAndItsRowsOpenTheScreens() throws Exception {
		Activity home = Ui.tab(Ui.launch(), 0);
		View menu = home.findViewById(R.id.layout_left);
		// The width check waits for layout. Before layout the width is 0, so a margin of 0 would
		// already equal -0.
		Ui.waitFor(() -> margin(menu) == -menu.getWidth() && menu.getWidth() > 0);
		// The menu is closed at a left margin of minus its width and open at 0. While closed it
		// shows no text.
		assertEquals("", Ui.texts(menu));

		View person = home.findViewById(R.id.top_person_centerbtn);
		tap(person);
		Ui.waitFor(() -> margin(menu) == 0);
		assertTrue(Ui.texts(menu).contains("系统消息"));
		tap(person);
		Ui.waitFor(() -> margin(menu) == -menu.getWidth());

		View area = home.findViewById(R.id.mylaout);
		// Dragging right by the menu's width opens the menu, and the reverse drag closes it.
		drag(area, 10, 10 + menu.getWidth());
		Ui.waitFor(() -> margin(menu) == 0);
		drag(area, 10 + menu.getWidth(), 10);
		Ui.waitFor(() -> margin(menu) == -menu.getWidth());

		// Tapping a row while logged out only shows a toast and starts no screen.
		Ui.click(home, R.id.relative5);
		assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// After signing in, each row must start the screen at the same index in screens.
		Ui.signIn("acc_mia", "13911110005");
		int[] rows = { R.id.relative0, R.id.relative2, R.id.relative3, R.id.relative4, R.id.relative5, R.id.relative6,
				R.id.relative7 };
		Class<?>[] screens = { SystemMsgAty.class, MyMenPiaoOrderAty.class, MyTuanGouOrderAty.class, MyYouHuiAty.class,
				MyJiFenAty.class, MyDataAty.class, TourListActivity.class };
		for (int i = 0; i < rows.length; i++) {
			Ui.click(home, rows[i]);
			Ui.assertStarted(screens[i]);
		}
		// MyDataAty fills in the signed-in user's name once its data has loaded.
		Ui.click(home, R.id.relative6);
		View data = Ui.next(home, MyDataAty.class).getWindow().getDecorView();
		Ui.waitFor(() -> Ui.texts(data).contains("acc_mia"));
	}

	@Test
	public void homeShortcutsOpenTheirScreensAndTabs() throws Exception {
		EasyTourNetMainAty main = Ui.launch();
		Activity home = Ui.tab(main, 0);
		Ui.click(home, R.id.dingzhi);
		assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		Ui.signIn("acc_noah", "13911110006");
		int[] buttons = { R.id.jingdian, R.id.tuangou, R.id.dingzhi, R.id.lvxing };
		Class<?>[] screens = { TuijianAty.class, TuangouAty.class, TourBookActivity.class, MyNickpageAty.class };
		for (int i = 0; i < buttons.length; i++) {
			Ui.click(home, buttons[i]);
			Ui.assertStarted(screens[i]);
		}
		ViewPager pager = (ViewPager) main.findViewById(R.id.guidePages);
		Ui.click(home, R.id.haoyou);
		assertEquals(3, pager.getCurrentItem());
		Ui.click(home, R.id.zhoubian);
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void pollingShowsNewSystemAndFriendMessages() throws Exception {
		JSONObject bob = Ui.signIn("acc_bob", "13911110007");
		JSONObject cleo = Ui.signIn("acc_cleo", "13911110008");
		// ada signs in last, and the requests below treat AppData's session as ada's.
		JSONObject ada = Ui.signIn("acc_ada", "13911110009");
		// A main screen destroyed (a rotation, say) stops the polling; the new one polls again.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(Ui.launch());
		EasyTourNetMainAty main = Ui.launch();
		Activity home = Ui.tab(main, 0);
		// The news is made once this main screen is up: whichever poller fetches it (earlier tests'
		// keep running with the same session) hands it to this screen's handlers.
		PollingThread.state = 0;
		MessagePollThread.state = 0;
		// ada asks both to be friends; each agrees, which leaves ada a system message; bob writes to ada.
		for (JSONObject friend : new JSONObject[] { bob, cleo }) {
			String session = friend.getString("session_id");
			ApiClient.requestFriend(AppData.getSessionId(), friend.getString("user_id"), "hi");
			JSONObject request = ApiClient.getNewSystemMessages(session).getJSONArray("list").getJSONObject(0);
			// Each friend finds ada's request as the first new system message and accepts it with
			// "1", the same answer AcceptThread sends.
			ApiClient.answerSystemMessage(session, request.getString("id"), "1");
		}
		ApiClient.sendMessage(bob.getString("session_id"), ada.getString("user_id"), "hello ada");
		// Both signs must appear: the system-message icon on the home tab and the chat badge on
		// the main tabs.
		Ui.waitFor(() -> home.findViewById(R.id.sysmsg_icon).getVisibility() == View.VISIBLE
				&& main.findViewById(R.id.liaotian_tx).getVisibility() == View.VISIBLE);
		NotificationManager nm = ReflectionHelpers.getStaticField(MainAty.class, "nm");
		List<Notification> notes = shadowOf(nm).getAllNotifications();
		// The news gives exactly one notification, and its tap opens SystemMsgAty.
		assertEquals(1, notes.size());
		Intent open = shadowOf(notes.get(0).contentIntent).getSavedIntent();
		assertEquals(SystemMsgAty.class.getName(), open.getComponent().getClassName());

		AdapterView<?> friends = (AdapterView<?>) Ui.tab(main, 3).findViewById(R.id.hy_listview);
		// The friends list fills from the server before the tab is shown. Only bob, who wrote to
		// ada, gets the red dot.
		Ui.waitFor(() -> friends.getAdapter().getCount() == 2);
		Ui.click(main, R.id.rBtn4);
		assertTrue(main.findViewById(R.id.liaotian_tx).isShown());
		// Row views exist only after the list has been laid out on the shown tab, so the test
		// waits for them separately from the adapter count.
		Ui.waitFor(() -> friends.getChildCount() == 2);
		assertEquals("acc_bob", ((TextView) friends.getChildAt(0).findViewById(R.id.hy_item_name)).getText().toString());
		assertEquals(View.VISIBLE, friends.getChildAt(0).findViewById(R.id.hy_item_hongdian).getVisibility());
		assertEquals("acc_cleo", ((TextView) friends.getChildAt(1).findViewById(R.id.hy_item_name)).getText().toString());
		assertEquals(View.GONE, friends.getChildAt(1).findViewById(R.id.hy_item_hongdian).getVisibility());

		// Firing the notification's intent opens the system messages, which list the two
		// acceptances.
		notes.get(0).contentIntent.send();
		SystemMsgAty messages = Ui.next(main, SystemMsgAty.class);
		AdapterView<?> rows = (AdapterView<?>) messages.findViewById(R.id.sysmsg_listview);
		Ui.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
	}

	@Test
	public void moreTabOpensItsPagesDialsAndSendsFeedback() throws Exception {
		EasyTourNetMainAty main = Ui.launch();
		Ui.click(main, R.id.rBtn5);
		Activity more = Ui.tab(main, 4);
		Ui.click(more, R.id.relative_jiancha);
		assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
		Ui.click(more, R.id.relative_hottel);
		assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
		Ui.click(more, R.id.relative_guanyu);
		assertTrue(Ui.texts(Ui.next(main, GuanYuAty.class).getWindow().getDecorView()).contains("关于"));
		Ui.click(more, R.id.relative_help);
		assertTrue(Ui.texts(Ui.next(main, HelpAty.class).getWindow().getDecorView()).contains("帮助"));

		Ui.click(more, R.id.relative_fankui);
		FankuiAty feedback = Ui.next(main, FankuiAty.class);
		// The list is the server's live object, so its size before and after the send shows
		// exactly one new entry.
		List<?> stored = feedback();
		int before = stored.size();
		Ui.click(feedback, R.id.fankui_confirm_btn);
		assertFalse(feedback.isFinishing());
		type(feedback, R.id.fankui_content_edit, "acc: more maps please");
		Ui.click(feedback, R.id.fankui_confirm_btn);
		Ui.waitFor(feedback::isFinishing);
		assertEquals("您的宝贵意见我们已经收到，谢谢", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, stored.size());
		assertEquals("acc: more maps please", stored.get(before));
	}

	@Test
	public void settingsShowAndClearTheImageCache() throws Exception {
		// The same cache folder that ScenicCategoryAdapter gives to ImageLoader.
		File cache = StorageUtils.getOwnCacheDirectory(RuntimeEnvironment.getApplication(), "easytournet/Image");
		EasyTourNetMainAty main = Ui.launch();
		Activity more = Ui.tab(main, 4);
		// A folder that can't be listed counts as empty.
		delete(cache);
		// A plain file now stands where the folder was.
		cache.createNewFile();
		Ui.click(more, R.id.relative_set);
		SetAty settings = Ui.next(main, SetAty.class);
		Ui.click(settings, R.id.setting_clear);
		assertEquals("没有缓存，不需要清空", ShadowToast.getTextOfLatestToast());

		// Next comes a real folder holding one 2048-byte file, which the settings page shows as a
		// size starting with 2.
		cache.delete();
		cache.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(cache, "banner"))) {
			out.write(new byte[2048]);
		}
		Ui.click(more, R.id.relative_set);
		settings = Ui.next(main, SetAty.class);
		TextView size = (TextView) settings.findViewById(R.id.set_pathsize);
		assertTrue(size.getText().toString().startsWith("2"));
		Ui.click(settings, R.id.setting_clear);
		// Clearing finishes asynchronously, and the size text ends at 0KB.
		Ui.waitFor(() -> "0KB".equals(size.getText().toString()));
		assertEquals("已清空", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(cache, "banner").exists());
		// A second clear finds nothing left to remove.
		Ui.click(settings, R.id.setting_clear);
		assertEquals("没有缓存，不需要清空", ShadowToast.getTextOfLatestToast());
	}

	// ---- helpers ----

	private static void assertLoggedInMenu(Activity home, String name) {
		assertEquals(name, ((TextView) home.findViewById(R.id.menu_name)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.menu_logout).getVisibility());
		assertEquals(View.INVISIBLE, home.findViewById(R.id.menu_login).getVisibility());
		ImageView head = (ImageView) home.findViewById(R.id.menu_headpic);
		// The head picture must be the very bitmap held in AppData, checked by identity.
		assertSame(AppData.getAvatar(), ((BitmapDrawable) head.getDrawable()).getBitmap());
	}


	/** Focuses a field, types into it and leaves it for the next one, as a user does. */
	private static void type(Activity activity, int id, String text) {
		EditText edit = (EditText) activity.findViewById(id);
		edit.requestFocus();
		edit.setText(text);
		edit.clearFocus();
		// Runs pending main-thread work, such as handler messages, before the test moves on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int margin(View menu) {
		// Expects the menu's parent to be a RelativeLayout; otherwise the cast fails.
		return ((RelativeLayout.LayoutParams) menu.getLayoutParams()).leftMargin;
	}

	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, are dispatched straight to the view.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger drawn across the view from one x to another in 20-pixel steps. */
	private static void drag(View view, int from, int to) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 20, 0));
		// Example: from 10 to 70 sends moves at 30, 50 and 70, then the up at 70. If the distance
		// is not a multiple of 20, the moves stop short of to, but the up is still at to.
		int step = to > from ? 20 : -20;
		for (int x = from + step; step > 0 ? x <= to : x >= to; x += step) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 20, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, to, 20, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void delete(File file) {
		// listFiles gives null for a plain file or a missing path, which ends the recursion.
		// Children go first, because a non-empty folder is not deleted.
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
		file.delete();
	}

	/** The feedback texts the stub server stored (the server lives outside Robolectric's class loader). */
	private static List<?> feedback() throws Exception {
		// server is a static field, read with get(null) from the class as the system class loader
		// loads it.
		Field server = ClassLoader.getSystemClassLoader().loadClass(AppRunner.class.getName()).getDeclaredField("server");
		server.setAccessible(true);
		Object accounts = field(server.get(null), "accounts");
		return (List<?>) field(accounts, "feedback");
	}

	private static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so an inherited field is not
		// found.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}

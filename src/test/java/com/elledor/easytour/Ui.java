package com.elledor.easytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import org.json.JSONObject;

import com.elledor.easytour.activitys.EasyTourNetMainAty;
import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.activitys.WelcomeAty;

/** Drives the app's screens as a user does, waiting for its worker threads. */
public class Ui {

	/**
	 * Registers a user on the stub server (password "secret") and logs in as LoginAty would, for
	 * tests whose job only needs someone logged in. Names must differ between tests.
	 */
	public static JSONObject signIn(String name, String mobile) throws Exception {
		ApiClient.registerUser(name, mobile, name + "@example.com", "secret");
		JSONObject login = ApiClient.login(name, "secret");
		AppData.setUid(login.getString("user_id"));
		AppData.setSessionId(login.getString("session_id"));
		AppData.setUserName(name);
		AppData.setAvatarUrl(login.getString("photo"));
		return login;
	}

	/**
	 * Runs the main thread until the condition holds, while the app's threads talk to the stub: up to
	 * 30 seconds, a full 10-second poll period with margin on a loaded machine.
	 */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Starts the launcher, lets the welcome animation end and returns the main screen it opens. */
	public static EasyTourNetMainAty launch() {
		// LocalActivityManager, which hosts the tab screens, asks the platform's system context for the
		// SDK sandbox's package name; Robolectric has neither: the application's context stands in.
		Context context = RuntimeEnvironment.getApplication().getBaseContext();
		ReflectionHelpers.setField(ReflectionHelpers.callStaticMethod(ActivityThread.class, "currentActivityThread"),
				"mSystemContext", context);
		Object packages = ReflectionHelpers.getField(context.getPackageManager(), "mPM");
		ReflectionHelpers.setField(context.getPackageManager(), "mPM", Proxy.newProxyInstance(
				packages.getClass().getClassLoader(), packages.getClass().getInterfaces(), (proxy, method, args) ->
						method.getName().equals("getSdkSandboxPackageName") ? "com.android.sdksandbox" : method.invoke(packages, args)));
		WelcomeAty welcome = Robolectric.buildActivity(WelcomeAty.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return next(welcome, EasyTourNetMainAty.class);
	}

	/** The tab screen that the main screen hosts at a page (0 home .. 4 more). */
	public static Activity tab(EasyTourNetMainAty main, int page) {
		return ((LocalActivityManager) ReflectionHelpers.getField(main, "activityManager")).getActivity(String.valueOf(page));
	}

	/** The activity that `from` started last, created and shown. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The texts of the text views on screen under a view, one a line. */
	public static String texts(View view) {
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return "";
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			return text.length() > 0 ? text + "\n" : "";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				all.append(texts(group.getChildAt(i)));
			}
		}
		return all.toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static String text(View view, int id) {
		return String.valueOf(((TextView) view.findViewById(id)).getText());
	}

	public static void assertStarted(Class<?> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
	}

	/** Checks a tab's radio button and shows its page (nothing draws here to end the pager's scroll). */
	public static Activity showTab(EasyTourNetMainAty main, int button, int page) {
		click(main, button);
		View pager = main.findViewById(R.id.guidePages);
		pager.scrollTo(pager.getWidth() * page, 0);
		return tab(main, page);
	}

	public static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + Integer.toHexString(id), view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}

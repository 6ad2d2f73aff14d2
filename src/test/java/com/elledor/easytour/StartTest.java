/*
 * Launches the main screen and checks its five-page tab pager, the home banner, and tab switching.
 * It also checks that destroying the main screen removes every tab's broadcast receiver.
 */
package com.elledor.easytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Gallery;
import android.widget.LinearLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.elledor.easytour.activitys.EasyTourNetMainAty;

/** The launcher leads to the five tabs, the home banner comes from the server, tabs switch pages. */
@RunWith(AppRunner.class)
public class StartTest {

	@Test
	public void launcherReachesTheTabsWithTheBanner() {
		EasyTourNetMainAty main = Ui.launch();
		ViewPager pager = (ViewPager) main.findViewById(R.id.guidePages);
		assertEquals(5, pager.getAdapter().getCount());

		Activity home = Ui.tab(main, 0);
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.linear_dot);
		// The banner's three dots are added only after its data arrives, so the test waits for
		// them.
		Ui.waitFor(() -> dots.getChildCount() == 3);
		assertTrue(((Gallery) home.findViewById(R.id.gallery)).getAdapter() != null);

		// rBtn4 moves the pager to page 3, the friends tab.
		Activity friends = Ui.showTab(main, R.id.rBtn4, 3);
		assertEquals(3, pager.getCurrentItem());
		assertEquals("", Ui.texts(home.getWindow().getDecorView()));
		assertTrue(Ui.texts(friends.getWindow().getDecorView()).contains("好友列表"));
		// rBtn2 moves the pager to page 1.
		Ui.click(main, R.id.rBtn2);
		assertEquals(1, pager.getCurrentItem());

		// A destroyed main screen (a rotation, say) destroys its tabs: none still listens for broadcasts.
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
		// For each of the scenic, maps and friend actions, no receiver may remain once the main
		// screen is destroyed.
		for (String tab : new String[] { "scenic", "maps", "friend" }) {
			assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.elledor.easytour." + tab)));
		}
	}
}

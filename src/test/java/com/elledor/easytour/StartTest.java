package com.elledor.easytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.Gallery;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.elledor.easytour.activitys.EasyTourNetMainAty;

/** J1: the launcher leads to the five tabs, the home banner comes from the server, tabs switch pages. */
@RunWith(AppRunner.class)
public class StartTest {

	@Test
	public void launcherReachesTheTabsWithTheBanner() {
		EasyTourNetMainAty main = Ui.launch();
		ViewPager pager = (ViewPager) main.findViewById(R.id.guidePages);
		assertEquals(5, pager.getAdapter().getCount());

		Activity home = Ui.tab(main, 0);
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.linear_dot);
		Ui.waitFor(() -> dots.getChildCount() == 3);
		assertTrue(((Gallery) home.findViewById(R.id.gallery)).getAdapter() != null);

		Activity friends = Ui.showTab(main, R.id.rBtn4, 3);
		assertEquals(3, pager.getCurrentItem());
		assertEquals("", Ui.texts(home.getWindow().getDecorView()));
		assertTrue(Ui.texts(friends.getWindow().getDecorView()).contains("好友列表"));
		Ui.click(main, R.id.rBtn2);
		assertEquals(1, pager.getCurrentItem());
	}
}

/*
 * Drives the social screens under Robolectric against a server that the test also calls directly
 * through ApiClient. Helpers register other users, make friendships, and send messages or requests
 * as those users. The test then taps through the screens and checks both the drawn texts and what
 * the server now holds. A screen built by hand through open() is kept in the opened field so that
 * closeOpened tears it down after each test. Most checks are wrapped in Ui.waitFor conditions
 * instead of asserting at once, because lists fill only after a screen has started.
 */
package com.elledor.easytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.elledor.easytour.activitys.AddFriendAty;
import com.elledor.easytour.activitys.ChatAty;
import com.elledor.easytour.activitys.EasyTourNetMainAty;
import com.elledor.easytour.activitys.FriendsCenterAty;
import com.elledor.easytour.activitys.GoodFriendAty;
import com.elledor.easytour.activitys.LaunchSpatialAty;
import com.elledor.easytour.activitys.LoginAty;
import com.elledor.easytour.activitys.MyDataAty;
import com.elledor.easytour.activitys.MyEventAty;
import com.elledor.easytour.activitys.MyNickpageAty;
import com.elledor.easytour.activitys.MySpatialDynamicsAty;
import com.elledor.easytour.activitys.NearFriendAty;
import com.elledor.easytour.activitys.SystemMsgAty;
import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.model.RouteItem;
import com.elledor.easytour.app.AppData;

/** Friends, chat, add friend, system messages, near friends, posts, nick page. */
@RunWith(AppRunner.class)
public class SocialJobsTest {

	/**
	 * Holds the last screen built by open(), or built by hand in a test, so it can be destroyed
	 * afterwards. It is null when the test built none, and closeOpened checks for that.
	 */
	private ActivityController<?> opened;

	/**
	 * Runs after every test and leaves the screen through pause, stop and destroy, in that
	 * lifecycle order.
	 */
	@After
	public void closeOpened() {
		// The chat's timer stops when its screen is destroyed.
		if (opened != null) {
			opened.pause().stop().destroy();
		}
	}

	/**
	 * Bob and cat both become my friends, but only bob sends a message, so the unread dot must
	 * show on bob's row and stay hidden on cat's.
	 */
	@Test
	public void friendsTabListsFriendsWithAnUnreadDotAndARowOpensTheChat() throws Exception {
		JSONObject bob = user("socf_bob"), cat = user("socf_cat");
		// Other users are created before signing in. The login reply that signIn returns is read
		// with sid and uid in the same way as theirs.
		JSONObject me = Ui.signIn("socf_me", mobile("socf_me"));
		befriend(me, bob);
		befriend(me, cat);
		// Sent with bob's session id and addressed to my user id, so the message arrives unread on
		// my side.
		ApiClient.sendMessage(sid(bob), uid(me), "hello from bob");

		// friendsList(2) returns only once exactly two rows are drawn, so the texts and getChildAt
		// reads that follow see both friends.
		ListView list = friendsList(2);
		assertEquals("socf_bob\nsocf_cat\n", Ui.texts(list));
		assertTrue(list.getChildAt(0).findViewById(R.id.hy_item_hongdian).isShown());
		assertFalse(list.getChildAt(1).findViewById(R.id.hy_item_hongdian).isShown());

		list.performItemClick(list.getChildAt(0), 0, 0);
		// Checked at once: the friends poller, woken by the tap, may reload the list before the chat reads.
		assertEquals("0", ((RouteItem) list.getItemAtPosition(0)).url);
		// The tap started ChatAty. open builds it from that started intent and keeps it for
		// teardown. The title must name the friend whose row was tapped.
		ChatAty chat = open(ChatAty.class);
		assertEquals("socf_bob\n", Ui.texts(chat.findViewById(R.id.top_titletext)));
	}

	/**
	 * An empty send adds nothing. A typed message is appended at once, and is then checked on the
	 * server from bob's side.
	 */
	@Test
	public void chatShowsTheConversationSendsAMessageAndSendsNoEmptyOne() throws Exception {
		JSONObject bob = user("socc_bob");
		JSONObject me = Ui.signIn("socc_me", mobile("socc_me"));
		befriend(me, bob);
		ApiClient.sendMessage(sid(bob), uid(me), "first from bob");
		ApiClient.sendMessage(sid(bob), uid(me), "second from bob");
		ListView friends = friendsList(1);
		friends.performItemClick(friends.getChildAt(0), 0, 0);
		ChatAty chat = open(ChatAty.class);
		ListView list = (ListView) chat.findViewById(R.id.list_chat);
		// Both of bob's messages arrive through the chat's own loading, so the test waits until
		// both lines are among the list's texts.
		Ui.waitFor(() -> Ui.texts(list).contains("first from bob\n") && Ui.texts(list).contains("second from bob\n"));

		// Nothing has been typed yet, so the send must leave the count at bob's two messages.
		Ui.click(chat, R.id.btn_send);
		assertEquals(2, list.getCount());
		((EditText) chat.findViewById(R.id.et_chat)).setText("hi bob");
		Ui.click(chat, R.id.btn_send);
		assertTrue(Ui.texts(list).contains("hi bob\n"));
		// Waiting for the spinner to hide lets the send finish before the server is queried.
		Ui.waitFor(() -> !chat.findViewById(R.id.top_progressBar).isShown());

		// Read from bob's side, the conversation holds his two messages plus mine, so it has three
		// entries with mine last at index 2 and a who value of "0".
		JSONArray seen = ApiClient.getNewMessages(sid(bob), uid(me)).getJSONArray("list");
		assertEquals(3, seen.length());
		assertEquals("hi bob", seen.getJSONObject(2).getString("content"));
		assertEquals("0", seen.getJSONObject(2).getString("who"));
	}

	/**
	 * Dan is never made a friend, so the server refuses the message. The test checks that the
	 * screen recovers from the refusal.
	 */
	@Test
	public void aMessageRefusedToANonFriendStopsTheSpinnerAndLeavesTheListAtTheNextRefresh() throws Exception {
		JSONObject dan = user("socr_dan");
		Ui.signIn("socr_me", mobile("socr_me"));
		// Built by hand with the toname and toid extras the chat reads, because dan has no row in
		// the friends list to tap.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatAty.class)
				.putExtra("toname", "socr_dan").putExtra("toid", uid(dan));
		ActivityController<ChatAty> controller = Robolectric.buildActivity(ChatAty.class, intent).setup();
		// Kept in opened so that closeOpened stops this chat's timer as well.
		opened = controller;
		ChatAty chat = controller.get();
		ListView list = (ListView) chat.findViewById(R.id.list_chat);
		((EditText) chat.findViewById(R.id.et_chat)).setText("anyone there");
		// Checked before the main thread runs again: the first refresh (empty) may be waiting there.
		chat.findViewById(R.id.btn_send).performClick();
		// The typed message shows at once as the only row, before any reply from the server.
		assertEquals(1, list.getCount());

		// The refusal arrives as a toast, and the wait ends only when the latest toast carries
		// that exact text.
		Ui.waitFor(() -> "不能给非好友发消息".equals(toast()));
		// The refusal must also hide the spinner that the send showed.
		assertFalse(chat.findViewById(R.id.top_progressBar).isShown());
		// The next refresh (every 5 s) shows the conversation as the server has it: empty.
		Ui.waitFor(() -> list.getCount() == 0);
		// Once the refresh replaces the list, no text is left from the refused message.
		assertEquals("", Ui.texts(list));
	}

	/**
	 * Without a session the centre button must refuse. After signing in, each of the centre's six
	 * rows must start its own screen.
	 */
	@Test
	public void friendCentreAsksForALoginThenOpensItsSixScreens() throws Exception {
		// An empty session id makes the centre button show the login toast and start LoginAty
		// instead of the centre.
		AppData.setSessionId("");
		GoodFriendAty friends = friendsTab();
		Ui.click(friends, R.id.top_hybtn);
		assertEquals("您还未登录，请先登录", toast());
		Ui.assertStarted(LoginAty.class);

		// The same friends tab is reused, and its button now opens FriendsCenterAty.
		Ui.signIn("socz_me", mobile("socz_me"));
		Ui.click(friends, R.id.top_hybtn);
		FriendsCenterAty center = Ui.next(friends, FriendsCenterAty.class);
		// rows and screens are parallel arrays: the row at index i must start the screen at index
		// i, so both need the same length and order.
		int[] rows = { R.id.fc_relative1, R.id.fc_relative2, R.id.fc_relative3, R.id.fc_relative4, R.id.fc_relative5,
				R.id.fc_relative6 };
		Class<?>[] screens = { AddFriendAty.class, NearFriendAty.class, MyEventAty.class, MyDataAty.class,
				MySpatialDynamicsAty.class, MyNickpageAty.class };
		for (int i = 0; i < rows.length; i++) {
			Ui.click(center, rows[i]);
			Ui.assertStarted(screens[i]);
		}
	}

	/**
	 * A partial name finds two users. The request is refused while the verification text is empty
	 * and is stored once it is given.
	 */
	@Test
	public void addFriendFindsUsersAndSendsARequestOnlyWithAVerificationText() throws Exception {
		JSONObject bob = user("soca_bob"), bea = user("soca_bea");
		// Only bea's profile is edited, with age "25" and last argument "2". Her row therefore
		// shows a sex label and 25, while bob's keeps the defaults with age 0.
		ApiClient.editUserInfo(uid(bea), sid(bea), "soca_bea", "soca_bea@example.com", mobile("soca_bea"), "", "25", "2");
		Ui.signIn("socadd_me", mobile("socadd_me"));
		FriendsCenterAty center = center();
		Ui.click(center, R.id.fc_relative1);
		AddFriendAty add = Ui.next(center, AddFriendAty.class);
		((EditText) add.findViewById(R.id.addfriend_searchedittext)).setText("soca_b");
		Ui.click(add, R.id.addfriend_searchbtn);
		ListView list = (ListView) add.findViewById(R.id.addfriend_listview);
		Ui.waitFor(() -> list.getChildCount() == 2);
		// Each row gives the name, then the sex label and age separated by a tab, then the button
		// text.
		assertEquals("soca_bob\n保密\t0\n加为好友\nsoca_bea\n女\t25\n加为好友\n", Ui.texts(list));

		// Row 0 is bob, so the request dialog that opens is addressed to him.
		list.getChildAt(0).findViewById(R.id.item_addfriend_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Confirming with no verification text only shows a toast and leaves the dialog open for
		// the second try.
		dialog.findViewById(R.id.addfriend_dialog_qrbtn).performClick();
		assertEquals("请输入验证信息", toast());
		((EditText) dialog.findViewById(R.id.addfriend_dialog_edit)).setText("we met in Xi'an");
		dialog.findViewById(R.id.addfriend_dialog_qrbtn).performClick();
		// The dialog closes only once the request has succeeded, and the success toast follows.
		Ui.waitFor(() -> !dialog.isShowing());
		assertEquals("好友请求发送成功，等待对方同意", toast());

		// Bob's waiting messages now hold exactly this one request, with type "0", my name and the
		// verification text as its content.
		JSONArray waiting = ApiClient.getNewSystemMessages(sid(bob)).getJSONArray("list");
		assertEquals(1, waiting.length());
		assertEquals("0", waiting.getJSONObject(0).getString("type"));
		assertEquals("socadd_me", waiting.getJSONObject(0).getString("name"));
		assertEquals("we met in Xi'an", waiting.getJSONObject(0).getString("content"));
	}

	/**
	 * Uses a taller screen so that all five rows are laid out together, because the waits count
	 * drawn children, not adapter items.
	 */
	@Test
	@Config(qualifiers = "h800dp")
	public void systemMessagesAnswerRequestsAndCloseNotices() throws Exception {
		JSONObject dan = user("socs_dan"), eve = user("socs_eve");
		JSONObject bob = user("socs_bob"), cat = user("socs_cat"), fay = user("socs_fay");
		JSONObject me = Ui.signIn("socs_me", mobile("socs_me"));
		// Answer "1" makes dan a friend. Answer "2" leaves eve out of the friend list, as the
		// final friend-list check shows, and both answers come back to me as notices.
		ApiClient.requestFriend(sid(me), uid(dan), "hello");
		answerLatest(dan, "1");
		ApiClient.requestFriend(sid(me), uid(eve), "hello");
		answerLatest(eve, "2");
		// Three incoming requests, each with the verification text "from " followed by the
		// sender's nickname from the login reply.
		for (JSONObject u : Arrays.asList(bob, cat, fay)) {
			ApiClient.requestFriend(sid(u), uid(me), "from " + u.getString("nickname"));
		}

		EasyTourNetMainAty main = Ui.launch();
		// Row relative0 on the home tab opens SystemMsgAty, which open() then builds.
		Ui.tab(main, 0).findViewById(R.id.relative0).performClick();
		SystemMsgAty screen = open(SystemMsgAty.class);
		ListView list = (ListView) screen.findViewById(R.id.sysmsg_listview);
		// The two notices come first at rows 0 and 1, followed by the three requests with bob's at
		// row 2.
		Ui.waitFor(() -> list.getChildCount() == 5);
		assertEquals("系统消息\nsocs_dan同意了你的好友请求\n忽略\n标记为已读\n", Ui.texts(list.getChildAt(0)));
		assertEquals("系统消息\nsocs_eve拒绝了你的好友请求\n忽略\n标记为已读\n", Ui.texts(list.getChildAt(1)));
		String bobRow = "好友请求\nsocs_bob请求加你为好友\n验证信息：from socs_bob\n忽略\n拒绝\n同意\n";
		assertEquals(bobRow, Ui.texts(list.getChildAt(2)));

		// answerRow always answers the top row and waits for the count to fall to the given
		// number. Rows are therefore handled in list order: dan's notice, eve's notice, then bob,
		// cat and fay.
		answerRow(list, R.id.item_sysmsg_hlbtn, 4); // ignore a notice
		answerRow(list, R.id.item_sysmsg_jjbtn, 3); // mark a notice read
		// The first row is now bob's request, drawn in a row that showed a notice.
		assertEquals(bobRow, Ui.texts(list.getChildAt(0)));
		answerRow(list, R.id.item_sysmsg_tybtn, 2); // agree to bob
		answerRow(list, R.id.item_sysmsg_jjbtn, 1); // reject cat
		answerRow(list, R.id.item_sysmsg_hlbtn, 0); // ignore fay
		// The last answer gives the success toast.
		assertEquals("处理成功", toast());

		// With all five handled, my reply has no "list" key at all rather than an empty array.
		assertFalse(ApiClient.getNewSystemMessages(sid(me)).has("list"));
		// Only dan, agreed earlier, and bob, agreed now, are friends. Eve, cat and fay are not.
		assertEquals("[\"socs_dan\",\"socs_bob\"]", names(ApiClient.getFriendList(sid(me))));
		assertEquals("socs_me同意了你的好友请求", ApiClient.getNewSystemMessages(sid(bob)).getJSONArray("list")
				.getJSONObject(0).getString("content"));
		assertEquals("socs_me拒绝了你的好友请求", ApiClient.getNewSystemMessages(sid(cat)).getJSONArray("list")
				.getJSONObject(0).getString("content"));
		// Ignoring fay's request sends her no notice, unlike the agree to bob and the reject to
		// cat.
		assertFalse(ApiClient.getNewSystemMessages(sid(fay)).has("list"));
	}

	/**
	 * Two users placed near each other are listed with their distances, and the two sex buttons
	 * filter the list.
	 */
	@Test
	public void nearFriendsListsUsersNearbyBySex() throws Exception {
		JSONObject ben = user("socn_ben"), amy = user("socn_amy");
		// Ben gets sex "1" and amy gets "2". These are the values the two radio buttons below
		// filter on.
		ApiClient.editUserInfo(uid(ben), sid(ben), "socn_ben", "socn_ben@example.com", mobile("socn_ben"), "", "30", "1");
		ApiClient.editUserInfo(uid(amy), sid(amy), "socn_amy", "socn_amy@example.com", mobile("socn_amy"), "", "28", "2");
		ApiClient.updateUserExplain(uid(amy), "likes hiking");
		// The coordinates are about 0.001 degrees of latitude and 0.002 of longitude apart. The
		// server reports distances of 111 m and 171 m from my position for them.
		ApiClient.updateLatLon(sid(ben), "39.916", "116.404");
		ApiClient.updateLatLon(sid(amy), "39.915", "116.406");
		Ui.signIn("socn_me", mobile("socn_me"));
		FriendsCenterAty center = center();
		Ui.click(center, R.id.fc_relative2);
		NearFriendAty near = Ui.next(center, NearFriendAty.class);
		ListView list = (ListView) near.findViewById(R.id.near_listview);
		Ui.waitFor(() -> list.getChildCount() == 2);
		// Ben comes first with 111 m. Amy follows with her explain line and 171 m, while ben's row
		// has no explain line because none was set.
		assertEquals("socn_ben\n111米\nsocn_amy\nlikes hiking\n171米\n", Ui.texts(list));

		// The first button keeps only ben, and the second keeps only amy.
		Ui.click(near, R.id.manboyradiobtn);
		Ui.waitFor(() -> list.getChildCount() == 1);
		assertEquals("socn_ben\n111米\n", Ui.texts(list));
		Ui.click(near, R.id.mangrilradiobtn);
		Ui.waitFor(() -> Ui.texts(list).equals("socn_amy\nlikes hiking\n171米\n"));
		// The screen told the server where this user is.
		assertEquals("[\"socn_me\",\"socn_amy\"]", names(ApiClient.getNearFriends(sid(ben), "39.916", "116.404", "0")));
	}

	/**
	 * Bob's posts and mine are paged ten at a time. Cat's post never appears because she is not a
	 * friend. A comment is refused while empty and shown once sent.
	 */
	@Test
	public void myDynamicsPagesFriendsPostsAndCommentsOnlyWithText() throws Exception {
		JSONObject bob = user("socd_bob"), cat = user("socd_cat");
		JSONObject me = Ui.signIn("socd_me", mobile("socd_me"));
		befriend(me, bob);
		// Nineteen posts from bob plus one of mine make 20. The final count of 21 rows (20 plus
		// the footer) relies on cat's post being left out.
		ApiClient.postFeel(uid(cat), "not a friend's post");
		ApiClient.postFeel(uid(me), "my own post");
		for (int i = 1; i <= 19; i++) {
			ApiClient.postFeel(uid(bob), "bob post " + i);
		}
		// The first entry of bob's first page is the post the screen shows first, "bob post 19",
		// so the comment is attached to it.
		String fid = ApiClient.getFeelList(uid(bob), 1).getJSONArray("list").getJSONObject(0).getString("id");
		ApiClient.postFeelComment("nice view", uid(bob), fid);

		FriendsCenterAty center = center();
		Ui.click(center, R.id.fc_relative5);
		MySpatialDynamicsAty screen = Ui.next(center, MySpatialDynamicsAty.class);
		ListView list = (ListView) screen.findViewById(R.id.my_spatial_listview);
		Ui.waitFor(() -> list.getCount() == 11); // ten posts and the "more" footer
		String first = Ui.texts(list.getChildAt(0));
		// Only the start and end of the row are checked, which skips whatever the row draws
		// between the name and the post text.
		assertTrue(first, first.startsWith("socd_bob\n") && first.endsWith("\nbob post 19\n评论\nsocd_bob\n：\nnice view\n"));

		// The second page adds ten more rows, giving 20 posts plus the footer.
		more(list);
		Ui.waitFor(() -> list.getCount() == 21);
		// Scrolls so that the last rows are drawn, because my own post, the oldest, is the
		// twentieth.
		list.setSelection(19);
		Ui.waitFor(() -> Ui.texts(list).contains("socd_me\n") && Ui.texts(list).contains("my own post\n"));
		// The third page is empty, so only the footer hides. The row count stays 21 and the latest
		// toast is not that text.
		View footer = more(list); // the third page is empty: no more to load
		Ui.waitFor(() -> footer.getVisibility() == View.GONE);
		assertEquals(21, list.getCount());
		assertFalse("没有好友动态".equals(toast()));

		// Scrolls back to the top and waits for bob's newest post to be drawn before tapping its
		// comment button.
		list.setSelection(0);
		Ui.waitFor(() -> Ui.texts(list.getChildAt(0)).contains("bob post 19"));
		list.getChildAt(0).findViewById(R.id.item_spatialdynamics_plbtn).performClick();
		Dialog reply = ShadowDialog.getLatestDialog();
		// An empty comment only shows a toast. assertSame confirms that no other dialog was opened
		// on top of the reply dialog.
		reply.findViewById(R.id.hfdia_send_msg_bt).performClick();
		assertEquals("亲~评论不能为空!", toast());
		assertSame(reply, ShadowDialog.getLatestDialog()); // no loading dialog blocks the screen
		((EditText) reply.findViewById(R.id.hfdia_send_msg_et)).setText("great photo");
		reply.findViewById(R.id.hfdia_send_msg_bt).performClick();
		Ui.waitFor(() -> "评论成功！".equals(toast()));
		// My comment is appended after bob's on the same post.
		Ui.waitFor(() -> Ui.texts(list.getChildAt(0)).endsWith("socd_bob\n：\nnice view\nsocd_me\n：\ngreat photo\n"));

		// My feed's first page starts with bob's newest post. Its comment array holds bob's
		// comment and then mine, each as username and content.
		JSONArray comments = ApiClient.getFeelList(uid(me), 1).getJSONArray("list").getJSONObject(0).getJSONArray("comment");
		assertEquals("[{\"username\":\"socd_bob\",\"content\":\"nice view\"},{\"username\":\"socd_me\",\"content\":\"great photo\"}]",
				comments.toString());
	}

	/**
	 * One post is sent with text only and a second with a picture picked from the gallery.
	 */
	@Test
	public void newPostSendsTextAloneOrWithAPicture() throws Exception {
		JSONObject me = Ui.signIn("socp_me", mobile("socp_me"));
		FriendsCenterAty center = center();
		Ui.click(center, R.id.fc_relative5);
		MySpatialDynamicsAty dynamics = Ui.next(center, MySpatialDynamicsAty.class);

		Ui.click(dynamics, R.id.top_mylaunchbtn);
		LaunchSpatialAty launch = Ui.next(dynamics, LaunchSpatialAty.class);
		((EditText) launch.findViewById(R.id.launch_spatial_edit)).setText("words only");
		Ui.click(launch, R.id.top_launchbtn);
		// The launch screen finishes itself once the post succeeds.
		Ui.waitFor(launch::isFinishing);
		assertEquals("恭喜您，发表成功！", toast());

		Ui.click(dynamics, R.id.top_mylaunchbtn);
		LaunchSpatialAty second = Ui.next(dynamics, LaunchSpatialAty.class);
		((EditText) second.findViewById(R.id.launch_spatial_edit)).setText("words and a picture");
		// Attaches a picture through the gallery before sending the second post.
		byte[] png = pick(second, R.id.launch_spatial_img, "socp");
		// Cleared so that the toast checked next can only come from the second post and not from
		// the first.
		ShadowToast.reset();
		Ui.click(second, R.id.top_launchbtn);
		Ui.waitFor(second::isFinishing);
		assertEquals("恭喜您，发表成功！", toast());

		// Newest first: index 0 is the picture post, whose image serves back the picked bytes.
		// Index 1 is the text-only post, whose img is empty.
		JSONArray posts = ApiClient.getFeelList(uid(me), 1).getJSONArray("list");
		assertEquals("words and a picture", posts.getJSONObject(0).getString("content"));
		assertTrue(Arrays.equals(png, get(posts.getJSONObject(0).getString("img"))));
		assertEquals("words only", posts.getJSONObject(1).getString("content"));
		assertEquals("", posts.getJSONObject(1).getString("img"));
	}

	/**
	 * The nick page shows the profile, saves a new signature to the server, and uploads a picked
	 * avatar.
	 */
	@Test
	public void nickPageShowsTheUserSavesTheSignatureAndUploadsAnAvatar() throws Exception {
		JSONObject me = Ui.signIn("sock_me", mobile("sock_me"));
		// Sex "1" and age "30" are the values the age line renders below.
		ApiClient.editUserInfo(uid(me), sid(me), "sock_me", "sock_me@example.com", mobile("sock_me"), "", "30", "1");
		ApiClient.updateUserExplain(uid(me), "old words");
		FriendsCenterAty center = center();
		Ui.click(center, R.id.fc_relative6);
		MyNickpageAty nick = Ui.next(center, MyNickpageAty.class);
		// Waits for the name before reading the age and signature, because the page fills them
		// after it opens.
		Ui.waitFor(() -> Ui.texts(nick.findViewById(R.id.nick_nametext)).equals("sock_me\n"));
		assertEquals("♂ 30岁\n", Ui.texts(nick.findViewById(R.id.nick_agetext)));
		EditText signature = (EditText) nick.findViewById(R.id.nick_signature);
		assertEquals("old words", signature.getText().toString());

		signature.setText("new words");
		Ui.click(nick, R.id.nick_signaturebtn);
		Ui.waitFor(() -> "修改签名成功".equals(toast()));
		// The saved signature is read back from the server as the profile's explain field.
		assertEquals("new words", ApiClient.getUserInfo(uid(me), sid(me)).getJSONObject("list").getString("explain"));

		// Picking a picture on the head view uploads it. No send button is needed.
		byte[] png = pick(nick, R.id.nick_headpic, "sock");
		Ui.waitFor(() -> "恭喜您，上传头像成功！".equals(toast()));
		String photo = ApiClient.getUserInfo(uid(me), sid(me)).getJSONObject("list").getString("photo");
		assertTrue(photo, photo.startsWith("http://img.travel-api.example/uploads/"));
		// The uploaded photo must serve back exactly the bytes that were picked.
		assertTrue(Arrays.equals(png, get(photo)));
	}

	// ---- helpers ----

	private static String mobile(String name) {
		// Makes an 11-digit number from "159" followed by the name's hash mod 100000000, padded to
		// 8 digits. For example, a hash of 123 gives 15900000123. The same name always maps to the
		// same number, so each test user signs in with a stable mobile.
		return String.format("159%08d", Math.abs(name.hashCode()) % 100000000);
	}

	/** Another party: registered and logged in on the stub server, acting through ApiClient. */
	private static JSONObject user(String name) throws Exception {
		// Every helper user has the password "secret". The login reply returned here holds the
		// session_id and user_id that sid and uid read.
		ApiClient.registerUser(name, mobile(name), name + "@example.com", "secret");
		return ApiClient.login(name, "secret");
	}

	private static String sid(JSONObject login) throws Exception {
		return login.getString("session_id");
	}

	private static String uid(JSONObject login) throws Exception {
		return login.getString("user_id");
	}

	/** Answers the newest waiting system message of a user. */
	private static void answerLatest(JSONObject user, String answer) throws Exception {
		// The last entry of the waiting list is taken as the newest. getJSONArray throws if the
		// user has no waiting messages, because the reply then has no "list" key.
		JSONArray waiting = ApiClient.getNewSystemMessages(sid(user)).getJSONArray("list");
		ApiClient.answerSystemMessage(sid(user), waiting.getJSONObject(waiting.length() - 1).getString("id"), answer);
	}

	/** b asks a to be friends and a agrees, both through the stub server. */
	private static void befriend(JSONObject a, JSONObject b) throws Exception {
		// answerLatest picks the newest message, so b's request is the one answered even when a
		// has older ones waiting.
		ApiClient.requestFriend(sid(b), uid(a), "hi");
		answerLatest(a, "1");
	}

	/**
	 * Collects each entry's username into a JSON array string, such as ["socs_dan","socs_bob"], so
	 * a whole list can be compared in one assert.
	 */
	private static String names(JSONObject reply) throws Exception {
		JSONArray names = new JSONArray();
		JSONArray list = reply.getJSONArray("list");
		for (int i = 0; i < list.length(); i++) {
			names.put(list.getJSONObject(i).getString("username"));
		}
		return names.toString();
	}

	/**
	 * left is the number of rows expected once the top row has been answered and removed.
	 */
	private static void answerRow(ListView list, int button, int left) {
		list.getChildAt(0).findViewById(button).performClick();
		Ui.waitFor(() -> list.getChildCount() == left);
	}

	/** Scrolls to the end of the list and taps its "more" footer; returns the footer's content. */
	private static View more(ListView list) {
		// Selecting the last position brings the footer into the drawn rows so that findViewById
		// can reach it.
		list.setSelection(list.getCount() - 1);
		Ui.waitFor(() -> list.findViewById(R.id.xlistview_footer_content) != null);
		View content = list.findViewById(R.id.xlistview_footer_content);
		((View) content.getParent()).performClick();
		return content;
	}

	private static GoodFriendAty friendsTab() {
		// The friends tab is pager page 3, shown by button rBtn4.
		return (GoodFriendAty) Ui.showTab(Ui.launch(), R.id.rBtn4, 3);
	}

	private static ListView friendsList(int rows) {
		ListView list = (ListView) friendsTab().findViewById(R.id.hy_listview);
		// Waits until exactly rows children are drawn, so callers can use getChildAt on each of
		// them.
		Ui.waitFor(() -> list.getChildCount() == rows);
		return list;
	}

	private static FriendsCenterAty center() {
		// The centre opens only for a signed-in user, so callers sign in before calling this.
		GoodFriendAty friends = friendsTab();
		Ui.click(friends, R.id.top_hybtn);
		return Ui.next(friends, FriendsCenterAty.class);
	}


	/** The screen started last, created and shown; destroyed after the test. */
	private <T extends Activity> T open(Class<T> type) {
		// Takes the next started intent and fails unless it names the expected class. setup then
		// creates, starts and resumes the screen from that intent.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		opened = controller;
		return controller.get();
	}

	/** Taps the picture view and picks a picture file from the gallery; returns its bytes. */
	private static byte[] pick(Activity screen, int view, String name) throws Exception {
		// The picture bytes come from the server and are written to a temporary file whose file
		// Uri is handed back as the gallery's pick.
		byte[] png = get("http://img.travel-api.example/images/" + name + ".png");
		File file = File.createTempFile(name, ".png");
		file.deleteOnExit();
		Files.write(file.toPath(), png);
		Ui.click(screen, view);
		// The picture view must start an ACTION_PICK request for a result. receiveResult then
		// delivers RESULT_OK with the file, as if the user had chosen it.
		Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		Ui.waitFor(() -> true);
		return png;
	}

	/** A file the stub server serves, fetched as the app's image loader does. */
	private static byte[] get(String url) throws Exception {
		// try-with-resources closes the stream once all the bytes have been read.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}

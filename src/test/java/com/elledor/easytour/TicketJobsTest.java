/*
 * Drives the ticket screens under Robolectric against a server that the test also calls directly
 * through ApiClient. It taps through lists, popups and forms, then checks the rendered texts and,
 * for orders, what the server stored. Popup lists live outside any activity window, so popup()
 * finds them among the window manager's root views. Screens opened directly get the extras their
 * predecessor would pass, and the main looper is idled so posted work runs before checks. order()
 * places orders directly to set up the order, coupon and points screens.
 */
package com.elledor.easytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.elledor.easytour.activitys.EasyTourNetMainAty;
import com.elledor.easytour.activitys.LoginAty;
import com.elledor.easytour.activitys.MyJiFenAty;
import com.elledor.easytour.activitys.MyMenPiaoOrderAty;
import com.elledor.easytour.activitys.MyTuanGouOrderAty;
import com.elledor.easytour.activitys.MyYouHuiAty;
import com.elledor.easytour.activitys.OrderDetailsAty;
import com.elledor.easytour.activitys.ScenicDetailsAty;
import com.elledor.easytour.activitys.ScenicTicketAty;
import com.elledor.easytour.activitys.TicketDetailsAty;
import com.elledor.easytour.activitys.TicketOrderAty;
import com.elledor.easytour.activitys.TuangouAty;
import com.elledor.easytour.activitys.TuijianAty;
import com.elledor.easytour.adapter.MyOrderAdapter;
import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.app.AppData;
import com.elledor.easytour.model.Location;

/**
 * Scenic spots, tickets, ordering, orders, payment, coupons and points, driven through the
 * screens against the stub server.
 */
@RunWith(AppRunner.class)
public class TicketJobsTest {

	/** The scenic tab lists every spot, filters by theme and by region and city, searches, opens a spot. */
	@Test
	public void scenicTabListsFiltersSearchesAndOpensASpot() {
		EasyTourNetMainAty main = Ui.launch();
		Ui.click(main, R.id.rBtn2);
		Activity tab = Ui.tab(main, 1);
		ListView list = (ListView) tab.findViewById(R.id.sce_listview);
		// drawn forces a draw pass, which makes the tab pager scroll, so the rows can be read. The
		// adapter must hold all 4 spots.
		Ui.waitFor(() -> rows(list) == 4 && drawn(main, list).contains("故宫博物院"));
		has(Ui.texts(list), "故宫博物院\n北京市东城区景山前街4号\n5A\n天坛公园");

		Ui.click(tab, R.id.sce_selbtn);
		// Row 1 of the theme popup leaves two spots, and its label replaces the button text.
		pick(R.id.poplist2, 1);
		Ui.waitFor(() -> rows(list) == 2);
		assertEquals("历史古迹", Ui.text(tab, R.id.sce_selbtn));
		has(drawn(main, list), "天坛公园");

		Ui.click(tab, R.id.top_sfbtn);
		// Row 1 of the region popup fills the city list. Picking its first city leaves no spots.
		pick(R.id.poplist1, 1);
		has(Ui.texts(popup(R.id.poplist1_1)), "上海\n杭州\n");
		pick(R.id.poplist1_1, 0);
		Ui.waitFor(() -> rows(list) == 0);
		Ui.click(tab, R.id.top_sfbtn);
		// The first region's first city brings the list back to two rows.
		pick(R.id.poplist1, 0);
		pick(R.id.poplist1_1, 0);
		Ui.waitFor(() -> rows(list) == 2);

		((EditText) tab.findViewById(R.id.sce_ssedittext)).setText("天坛");
		Ui.click(tab, R.id.sce_ssbtn);
		Ui.waitFor(() -> rows(list) == 1);
		// performItemClick is passed a null view, so the click handler works from the position
		// alone.
		list.performItemClick(null, 0, 0);
		ScenicDetailsAty details = Ui.next(main, ScenicDetailsAty.class);
		Ui.waitFor(() -> screen(details).contains("天坛公园"));
	}

	/** A spot's details with its picture; reserve opens the spot's ticket list. */
	@Test
	public void scenicDetailsShowTheSpotAndReserveOpensItsTickets() {
		// Built with the extra id "3", just as the scenic list would pass it.
		ScenicDetailsAty details = open(ScenicDetailsAty.class, "id", "3");
		Ui.waitFor(() -> screen(details).contains("颐和园"));
		has(screen(details), "颐和园\n北京市海淀区新建宫门路19号\n5A\n06:30-18:00\n");
		assertEquals("以昆明湖和万寿山为基址的皇家园林。", Ui.text(details, R.id.sce_details_context));
		assertEquals("地铁4号线北宫门站", Ui.text(details, R.id.sce_details_traffic_info));
		ImageView picture = (ImageView) details.findViewById(R.id.sce_details_pic);
		// The wait ends once the image view holds a bitmap 64 pixels wide, which is the loaded
		// picture.
		Ui.waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);

		Ui.click(details, R.id.sce_details_reserve);
		ScenicTicketAty tickets = Ui.next(details, ScenicTicketAty.class);
		// The ticket list's title is the spot's name.
		assertEquals("颐和园", Ui.text(tickets, R.id.top_titletext));
		Ui.waitFor(() -> screen(tickets).contains("颐和园联票"));
	}

	/** A spot's tickets; a row opens the ticket's details, its buy button the order form (after login). */
	@Test
	public void scenicTicketRowsOpenDetailsAndTheOrderForm() throws Exception {
		// The ticket list is built with the extras id "1" and user_name.
		ScenicTicketAty tickets = open(ScenicTicketAty.class, "id", "1", "user_name", "故宫博物院");
		ListView list = (ListView) tickets.findViewById(R.id.sce_ticket_listview);
		Ui.waitFor(() -> rows(list) == 2);
		// Each row shows the name, the original and current price, the start and end dates, and
		// the reserve button.
		has(Ui.texts(list), "故宫门票\n原价:\n60\n现价:\n58\n开始时间:2024-01-01\n结束时间:2030-12-31\n预订\n"
				+ "故宫珍宝馆联票\n原价:\n70\n现价:\n68\n");

		// Row 1 is the second ticket, so the details show its price of 68.
		list.performItemClick(list.getChildAt(1), 1, 1);
		TicketDetailsAty details = Ui.next(tickets, TicketDetailsAty.class);
		Ui.waitFor(() -> screen(details).contains("优惠价:68"));

		// With no session, the buy button shows the login toast and starts LoginAty. After signing
		// in, the same button opens the order form.
		AppData.setSessionId("");
		list.getChildAt(1).findViewById(R.id.scenic_ticket_item_subpay).performClick();
		assertEquals("您还未登录，请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginAty.class.getName(), started().getComponent().getClassName());
		Ui.signIn("tj_buyer", "13916000012");
		list.getChildAt(1).findViewById(R.id.scenic_ticket_item_subpay).performClick();
		TicketOrderAty form = Ui.next(tickets, TicketOrderAty.class);
		// The form shows the row's current price, 68, with one decimal place.
		Ui.waitFor(() -> Ui.text(form, R.id.order_a_price).equals("￥68.0"));
		assertEquals("故宫珍宝馆联票", Ui.text(form, R.id.order_a_name));
	}

	/** Recommended tickets, filtered by crowd and searched; a row opens ticket details. */
	@Test
	public void recommendedTicketsFilterByCrowdSearchAndOpenDetails() {
		EasyTourNetMainAty main = Ui.launch();
		Ui.click(Ui.tab(main, 0), R.id.jingdian);
		TuijianAty tuijian = Ui.next(main, TuijianAty.class);
		ListView list = (ListView) tuijian.findViewById(R.id.tuijian_listview);
		Ui.waitFor(() -> rows(list) == 3);
		has(Ui.texts(list), "故宫门票\n原价:\n60\n现价:\n58\n");
		has(Ui.texts(list), "颐和园联票\n原价:\n60\n现价:\n55.5\n");

		Ui.click(tuijian, R.id.sce_selbtn);
		// The crowd popup has four entries, and row 3 leaves one ticket.
		assertEquals(4, popup(R.id.poplist2).getAdapter().getCount());
		pick(R.id.poplist2, 3);
		Ui.waitFor(() -> rows(list) == 1);
		assertEquals("老人", Ui.text(tuijian, R.id.sce_selbtn));
		has(Ui.texts(list), "故宫门票");

		search(tuijian, "长城");
		Ui.waitFor(() -> rows(list) == 0);
		// A search with no hits shows a toast quoting the keyword.
		assertEquals("没有搜索到关于“长城”的票务", ShadowToast.getTextOfLatestToast());
		search(tuijian, "故宫");
		Ui.waitFor(() -> rows(list) == 2);
		list.performItemClick(list.getChildAt(1), 1, 1);
		TicketDetailsAty details = Ui.next(tuijian, TicketDetailsAty.class);
		Ui.waitFor(() -> screen(details).contains("故宫珍宝馆联票"));
	}

	/** Group-buy tickets, filtered by crowd and searched; a row opens the group ticket's details. */
	@Test
	public void groupTicketsFilterByCrowdSearchAndOpenDetails() {
		EasyTourNetMainAty main = Ui.launch();
		Ui.click(Ui.tab(main, 0), R.id.tuangou);
		TuangouAty tuangou = Ui.next(main, TuangouAty.class);
		ListView list = (ListView) tuangou.findViewById(R.id.tuan_listview);
		Ui.waitFor(() -> rows(list) == 3);
		has(Ui.texts(list), "欢乐谷双人团购票\n原价:\n598\n现价:\n458\n成团数量:50\n已售数量:12\n");

		Ui.click(tuangou, R.id.sce_selbtn);
		// Row 2 of the crowd popup leaves one group ticket.
		pick(R.id.poplist2, 2);
		Ui.waitFor(() -> rows(list) == 1);
		has(Ui.texts(list), "颐和园亲子团购票");

		search(tuangou, "长者");
		Ui.waitFor(() -> Ui.texts(list).contains("故宫长者团购票"));
		list.performItemClick(list.getChildAt(0), 0, 0);
		TicketDetailsAty details = Ui.next(tuangou, TicketDetailsAty.class);
		Ui.waitFor(() -> screen(details).contains("团购价:40"));
		has(screen(details), "市场价:60\n团购价:40\n");
	}

	/** After a first load that fails for the network, a search still fills the list. */
	@Test
	public void ticketSearchesFillTheListAfterAFailedFirstLoad() throws Exception {
		// Both screens' first loads fail. Searches made after the network is back must still fill
		// their lists.
		EasyTourNetMainAty main = Ui.launch();
		String port = System.getProperty("http.proxyPort");
		TuijianAty tuijian;
		TuangouAty tuangou;
		// ServerSocket(0) takes a free port and closing it leaves nothing listening there.
		// Requests through that proxy port then fail while both screens start.
		try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
			closed.close();
			Ui.click(Ui.tab(main, 0), R.id.jingdian);
			tuijian = Ui.next(main, TuijianAty.class);
			Ui.click(Ui.tab(main, 0), R.id.tuangou);
			tuangou = Ui.next(main, TuangouAty.class);
			// Expects at least one failure toast per screen.
			Ui.waitFor(() -> ShadowToast.shownToastCount() >= 2);
		} finally {
			// The proxy port is restored whatever happens, so later requests reach the server
			// again.
			System.setProperty("http.proxyPort", port);
		}
		assertEquals("当前网络状况不佳，请稍后重试！", ShadowToast.getTextOfLatestToast());

		search(tuijian, "故宫");
		ListView list = (ListView) tuijian.findViewById(R.id.tuijian_listview);
		Ui.waitFor(() -> rows(list) == 2);
		search(tuangou, "长者");
		ListView groupList = (ListView) tuangou.findViewById(R.id.tuan_listview);
		Ui.waitFor(() -> Ui.texts(groupList).contains("故宫长者团购票"));
	}

	/** Ticket details (here a group ticket); reserve asks for login, then opens the order form. */
	@Test
	public void ticketDetailsReserveNeedsLoginThenOpensTheOrderForm() throws Exception {
		// The session is cleared before opening, so reserve must go to login first. tis "1" opens
		// the group ticket with id "1".
		AppData.setSessionId("");
		TicketDetailsAty details = open(TicketDetailsAty.class, "tid", "1", "tis", "1");
		Ui.waitFor(() -> screen(details).contains("团购价:458"));
		assertEquals("欢乐谷双人团购票", Ui.text(details, R.id.top_titletext));
		has(screen(details), "市场价:598\n团购价:458\n");
		has(screen(details), "两人同行，当日有效。");

		Ui.click(details, R.id.sce_details_reserve);
		assertEquals(LoginAty.class.getName(), started().getComponent().getClassName());
		Ui.signIn("tj_reserver", "13916000015");
		Ui.click(details, R.id.sce_details_reserve);
		TicketOrderAty form = Ui.next(details, TicketOrderAty.class);
		Ui.waitFor(() -> Ui.text(form, R.id.order_a_price).equals("￥458.0"));
		assertEquals("欢乐谷双人团购票", Ui.text(form, R.id.order_a_name));
		// The group-ticket form hides the crowd list, and its total equals the single price,
		// 458.0.
		assertEquals(View.GONE, form.findViewById(R.id.ticket_order_listview).getVisibility());
		assertEquals("458.0", Ui.text(form, R.id.order_z_price));
	}

	/**
	 * The order form: crowd, quantity, coupon and points; contact required; the order the server
	 * keeps has the total the screen shows, the points are spent and the stock goes down.
	 */
	@Test
	public void orderReachesTheServerWithCrowdQuantityCouponAndPoints() throws Exception {
		JSONObject login = Ui.signIn("tj_orderer", "13916000016");
		// The stock of crowd row 1, the child ticket, is read before ordering, so the drop of 2
		// can be checked afterwards.
		int stock = stock(login, "1", 1);
		TicketOrderAty form = orderForm("1");
		ListView crowds = (ListView) form.findViewById(R.id.ticket_order_listview);
		assertEquals(3, rows(crowds));
		has(Ui.texts(crowds), "成人(库存");
		has(Ui.texts(crowds), "儿童(库存" + stock + ")\n老人(库存");
		// A new user starts with 200 points.
		assertTrue(Ui.text(form, R.id.order_z_jifen).startsWith("您的总积分:200"));

		// Checking the child row sets the unit price to 29.0.
		crowds.getChildAt(1).findViewById(R.id.item_ticket_order_checkbox).performClick();
		assertEquals("￥29.0", Ui.text(form, R.id.order_a_price));
		Ui.click(form, R.id.order_jiabtn);
		assertEquals("2", Ui.text(form, R.id.order_num));
		// Coupon ET10 on two tickets gives 2 × 29 − 10 = 48.0.
		use(form, R.id.order_usetext, "ET10", R.id.order_usebtn);
		Ui.waitFor(() -> Ui.text(form, R.id.order_z_price).equals("48.0"));
		// Spending 50 points takes 5 off, giving 48 − 5 = 43.0.
		use(form, R.id.order_usejifentext, "50", R.id.order_usejifenbtn);
		Ui.waitFor(() -> Ui.text(form, R.id.order_z_price).equals("43.0"));

		// Submitting without the contact name and phone is refused with a toast.
		Ui.click(form, R.id.order_z_btn);
		assertEquals("取票人和手机号都不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.get_ticket_name_edit)).setText("李四");
		((EditText) form.findViewById(R.id.get_ticket_phone_edit)).setText("13916000099");
		OrderDetailsAty details = submit(form);
		JSONObject order = ApiClient.getOrderInfo(details.getIntent().getStringExtra("orderid")).getJSONObject("list");
		// The server keeps a total of 43, a quantity of 2 and the child crowd. The stock drops by
		// 2 and the score drops from 200 to 150.
		assertEquals(43, order.getDouble("total"), 0);
		assertEquals(2, order.getInt("qty"));
		assertEquals("儿童", order.getString("crowd_name"));
		assertEquals(stock - 2, stock(login, "1", 1));
		assertEquals(150, ApiClient.getUserInfo(login.getString("user_id"), login.getString("session_id"))
				.getJSONObject("list").getInt("score"));
		// The details show the amount without a decimal place.
		Ui.waitFor(() -> screen(details).contains("订单金额\n43\n"));
	}

	/** Refusals on the order form: too many tickets, a wrong coupon, bad points; none reaches the order. */
	@Test
	public void refusedCouponPointsAndQuantityStayOffTheOrder() throws Exception {
		// None of the refusals may change the order. It is stored at the price of a single elder
		// ticket.
		Ui.signIn("tj_refused", "13916000017");
		TicketOrderAty form = orderForm("1");
		ListView crowds = (ListView) form.findViewById(R.id.ticket_order_listview);
		// Row 2 is the elder crowd.
		crowds.getChildAt(2).findViewById(R.id.item_ticket_order_checkbox).performClick();
		// A long press on the plus button raises the quantity past the stock, so the submit is
		// refused and the form stays open.
		form.findViewById(R.id.order_jiabtn).performLongClick();
		((EditText) form.findViewById(R.id.get_ticket_name_edit)).setText("王五");
		((EditText) form.findViewById(R.id.get_ticket_phone_edit)).setText("13916000098");
		Ui.click(form, R.id.order_z_btn);
		Ui.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));

		// A long press on the minus button brings the quantity back to one, so the total below is
		// the single price of 29.0.
		form.findViewById(R.id.order_jianbtn).performLongClick();
		use(form, R.id.order_usetext, "ET99", R.id.order_usebtn);
		Ui.waitFor(() -> "优惠码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The refused coupon and points leave the total at 29.0.
		use(form, R.id.order_usejifentext, "15", R.id.order_usejifenbtn);
		Ui.waitFor(() -> "积分输入错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("29.0", Ui.text(form, R.id.order_z_price));
		OrderDetailsAty details = submit(form);
		JSONObject order = ApiClient.getOrderInfo(details.getIntent().getStringExtra("orderid")).getJSONObject("list");
		assertEquals(29, order.getDouble("total"), 0);
		assertEquals("老人", order.getString("crowd_name"));
	}

	/** Order details; paying goes through the pay stand-in and the order stays unpaid. */
	@Test
	public void orderDetailsShowTheOrderAndPayingLeavesItUnpaid() throws Exception {
		JSONObject login = Ui.signIn("tj_payer", "13916000018");
		// Places one adult ticket for ticket "3" with no coupon and no points. Its price of 55.5
		// is the amount the details must show.
		String id = order(login, "0", "3", "1", "", "0");
		OrderDetailsAty details = open(OrderDetailsAty.class, "orderid", id);
		Ui.waitFor(() -> screen(details).contains("未付款"));
		has(screen(details), "订单状态\n未付款\n订单编号\n" + id + "\n");
		has(screen(details), "订单金额\n55.5\n景区名称\n颐和园\n门票类型\n成人\n门票数量\n1\n支付方式\n在线支付\n");
		assertEquals("张三", Ui.text(details, R.id.order_details_qupiaoren));

		Ui.click(details, R.id.order_details_cheng);
		// The pay step ends in an alert, and its message must include the text checked below.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		has(shadowOf(dialog).getMessage().toString(), "缺少partner或者seller");
		// Idles the main looper to let any pending result run. The server status stays 0 and the
		// screen still shows the order as unpaid.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, ApiClient.getOrderInfo(id).getJSONObject("list").getInt("status"));
		has(screen(details), "未付款");
	}

	/** My ticket orders (none at first, then only the ticket orders); a row opens its details. */
	@Test
	public void myTicketOrdersListTicketOrdersAndOpenOne() throws Exception {
		EasyTourNetMainAty main = Ui.launch();
		JSONObject login = Ui.signIn("tj_ticket_orders", "13916000019");
		Activity home = Ui.tab(main, 0);
		Ui.click(home, R.id.relative2);
		Ui.next(main, MyMenPiaoOrderAty.class);
		Ui.waitFor(() -> "暂无门票订单".equals(ShadowToast.getTextOfLatestToast()));

		// Two orders of type "0" and one of type "1". Only the two of type "0" appear in this
		// list.
		String first = order(login, "0", "1", "1", "", "0");
		order(login, "0", "6", "2", "", "0");
		order(login, "1", "2", "2", "", "0");
		Ui.click(home, R.id.relative2);
		MyMenPiaoOrderAty orders = Ui.next(main, MyMenPiaoOrderAty.class);
		ListView list = (ListView) orders.findViewById(R.id.menpiao_order_listview);
		Ui.waitFor(() -> rows(list) == 2);
		has(Ui.texts(list), "故宫门票\n￥:58\n");
		has(Ui.texts(list), "欢乐谷全日票\n￥:180\n");
		has(Ui.texts(list), "未付款");
		list.performItemClick(list.getChildAt(0), 0, 0);
		OrderDetailsAty details = Ui.next(orders, OrderDetailsAty.class);
		Ui.waitFor(() -> screen(details).contains("故宫博物院"));
		has(screen(details), first);

		// A paid order's row that the list reuses for an unpaid order loses the paid background.
		MyOrderAdapter adapter = new MyOrderAdapter(orders, Arrays.asList(new Location("1", "故宫门票", "58", "2030-01-01", "1"),
				new Location("2", "欢乐谷全日票", "180", "2030-01-01", "0")));
		View row = adapter.getView(0, null, list);
		assertNotNull(row.findViewById(R.id.item_piao_is).getBackground());
		assertNull(adapter.getView(1, row, list).findViewById(R.id.item_piao_is).getBackground());
	}

	/** My group-buy orders list only the group orders; a row opens its details. */
	@Test
	public void myGroupOrdersListGroupOrdersAndOpenOne() throws Exception {
		EasyTourNetMainAty main = Ui.launch();
		JSONObject login = Ui.signIn("tj_group_orders", "13916000020");
		// One order of type "0" and two of type "1". Only the two of type "1" are listed.
		order(login, "0", "1", "1", "", "0");
		order(login, "1", "1", "1", "", "0");
		order(login, "1", "2", "2", "", "0");
		Ui.click(Ui.tab(main, 0), R.id.relative3);
		MyTuanGouOrderAty orders = Ui.next(main, MyTuanGouOrderAty.class);
		ListView list = (ListView) orders.findViewById(R.id.tuangou_order_listview);
		Ui.waitFor(() -> rows(list) == 2);
		has(Ui.texts(list), "欢乐谷双人团购票\n￥:458\n");
		has(Ui.texts(list), "颐和园亲子团购票\n￥:70\n");
		list.performItemClick(list.getChildAt(1), 1, 1);
		OrderDetailsAty details = Ui.next(orders, OrderDetailsAty.class);
		Ui.waitFor(() -> screen(details).contains("颐和园亲子团购票"));
	}

	/** My coupons with their values; one used on an order shows as used. */
	@Test
	public void myCouponsShowValueAndWhetherUsed() throws Exception {
		EasyTourNetMainAty main = Ui.launch();
		JSONObject login = Ui.signIn("tj_coupons", "13916000021");
		// Coupon ET20 is used on this order, so the second coupon must show as used.
		order(login, "0", "6", "1", "ET20", "0");
		Ui.click(Ui.tab(main, 0), R.id.relative4);
		MyYouHuiAty coupons = Ui.next(main, MyYouHuiAty.class);
		ListView list = (ListView) coupons.findViewById(R.id.youhui_listview);
		Ui.waitFor(() -> rows(list) == 2);
		has(Ui.texts(list), "新人优惠券\n10\n未使用\n周末优惠券\n20\n已使用\n");
	}

	/** My points: the total the server reports for the user, after some were spent. */
	@Test
	public void myPointsShowTheUsersTotal() throws Exception {
		EasyTourNetMainAty main = Ui.launch();
		JSONObject login = Ui.signIn("tj_points", "13916000022");
		// Thirty points are spent, so the total drops from 200 to 170.
		order(login, "0", "3", "1", "", "30");
		Ui.click(Ui.tab(main, 0), R.id.relative5);
		MyJiFenAty points = Ui.next(main, MyJiFenAty.class);
		Ui.waitFor(() -> Ui.text(points, R.id.jifen_content).equals("170"));
	}

	// ---- helpers ----

	private static void has(String text, String part) {
		// On failure, the message shows both the missing part and the whole text.
		assertTrue("[" + part + "] not in:\n" + text, text.contains(part));
	}

	private static int rows(ListView list) {
		// Returns -1 while no adapter is set, so a wait for 0 rows cannot pass before the list is
		// first filled.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}


	private static String screen(Activity activity) {
		return Ui.texts(activity.getWindow().getDecorView());
	}

	/** The texts under a view once the main screen is drawn, as the display does: its tab pager scrolls as it draws. */
	private static String drawn(EasyTourNetMainAty main, View view) {
		// Draws the whole window onto a 1 × 1 bitmap. Only the side effects of drawing matter, not
		// the pixels.
		main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
		return Ui.texts(view);
	}

	/** A screen started as the screen before it starts it, with these extras (name, value, ...). */
	private static <T extends Activity> T open(Class<T> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		// extras are read as name and value pairs. An odd count would throw
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// Idles the main looper so that work posted during setup runs before the caller checks the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static Intent started() {
		// Takes the next started intent and fails with "nothing started" when none is waiting.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return intent;
	}

	/** The list with this id in the popup shown last. */
	private static ListView popup(int id) {
		// Reads the window manager's root views by reflection. It scans from newest to oldest and
		// needs isShown, so a dismissed earlier popup with the same list id is skipped.
		List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		for (int i = roots.size() - 1; i >= 0; i--) {
			View list = roots.get(i).findViewById(id);
			if (list != null && roots.get(i).isShown()) {
				return (ListView) list;
			}
		}
		throw new AssertionError("no popup list " + Integer.toHexString(id));
	}

	/** Taps a row of a popup's list. */
	private static void pick(int listId, int row) {
		// Taps the row with no view, then idles the main looper so the effects of the choice run.
		popup(listId).performItemClick(null, row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void search(Activity activity, String keyword) {
		((EditText) activity.findViewById(R.id.sce_ssedittext)).setText(keyword);
		Ui.click(activity, R.id.sce_ssbtn);
	}

	private static void use(Activity activity, int editId, String text, int buttonId) {
		((EditText) activity.findViewById(editId)).setText(text);
		Ui.click(activity, buttonId);
	}

	/** The order form of a regular ticket, reached from its details' reserve button. */
	private static TicketOrderAty orderForm(String ticketId) {
		// tis "0" opens a regular ticket. The wait for the discount price label ensures the
		// details have loaded before reserve is tapped.
		TicketDetailsAty details = open(TicketDetailsAty.class, "tid", ticketId, "tis", "0");
		Ui.waitFor(() -> screen(details).contains("优惠价"));
		Ui.click(details, R.id.sce_details_reserve);
		TicketOrderAty form = Ui.next(details, TicketOrderAty.class);
		ListView crowds = (ListView) form.findViewById(R.id.ticket_order_listview);
		// Waits until every crowd row is drawn, because callers reach the checkboxes through
		// getChildAt.
		Ui.waitFor(() -> rows(crowds) > 0 && crowds.getChildCount() == rows(crowds));
		return form;
	}

	/** Submits the order form and returns the order details it opens. */
	private static OrderDetailsAty submit(TicketOrderAty form) {
		Ui.click(form, R.id.order_z_btn);
		// A successful submit finishes the form and starts the order details.
		Ui.waitFor(() -> form.isFinishing());
		return Ui.next(form, OrderDetailsAty.class);
	}

	/** The stock of a ticket's crowd (by row) as sub_order reports it. */
	private static int stock(JSONObject login, String ticketId, int row) throws Exception {
		// submitSubOrder with "0" returns the crowd list. row selects the crowd whose stock is
		// read.
		return ApiClient.submitSubOrder(login.getString("user_id"), ticketId, "0").getJSONArray("list")
				.getJSONObject(row).getInt("stock");
	}

	/** An order of one ticket placed as the order form places it; returns its id. */
	private static String order(JSONObject login, String type, String ticketId, String crowdId, String coupon,
			String points) throws Exception {
		// Places one ticket with a fixed contact name and phone. The reply's status must be 0
		// before its id is returned.
		JSONObject reply = ApiClient.submitOrder(login.getString("user_id"), ticketId, "", type, "", "", "1", "张三",
				"13916000097", login.getString("session_id"), points, coupon, crowdId);
		assertEquals(0, reply.getInt("status"));
		return reply.getString("id");
	}
}

/*
 * Part of the stand-in for the app's backend server: cities, themes, scenic spots, tickets, group
 * tickets, orders, coupons and points. Stock lives in the loaded data and goes down with orders.
 *
 * open_city: regions (by each city's "region", in data order), each with its cities. Scenic items
 * carry id, name, address, level and thumb (the picture); an empty city or theme id means all.
 *
 * Codes: lists answer 1 when empty; *_info answer 1 for an unknown id. sub_order: 1 unknown ticket,
 * 2 unknown uid (login expired). ex_coupon / ex_score: 1 refused (points must be a positive
 * multiple of 10). ok_order: 0 ok (+ id), 1 unknown ticket or crowd, 2 session unknown or not
 * the uid's, 3 coupon unknown or already used, 4 points not a multiple of 10 or above the
 * user's, 5 bad quantity, 7 not enough stock. order_list: 1 no orders or unknown uid.
 * Order status: 0 unpaid (orders are never paid here); an order's total is what the server makes
 * of it: its own unit price times qty, less the coupon and the points. Coupon status is the text
 * the app shows: "未使用" or "已使用".
 */
package com.elledor.easytour.stub;

import static com.elledor.easytour.stub.StubServer.img;
import static com.elledor.easytour.stub.StubServer.list;
import static com.elledor.easytour.stub.StubServer.num;
import static com.elledor.easytour.stub.StubServer.pick;
import static com.elledor.easytour.stub.StubServer.st;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class Tickets {

	final StubServer s;
	final List<JSONObject> orders = new ArrayList<>();

	Tickets(StubServer s) {
		this.s = s;
	}

	JSONObject openCities() throws Exception {
		List<JSONObject> l = new ArrayList<>();
		JSONObject region = null;
		for (JSONObject c : s.all("cities")) {
			if (region == null || !region.optString("name").equals(c.optString("region"))) {
				l.add(region = new JSONObject().put("name", c.optString("region")).put("city", new JSONArray()));
			}
			region.getJSONArray("city").put(pick(c, "id", "name"));
		}
		return list(l);
	}

	private JSONObject scenicItem(JSONObject sc) throws Exception {
		return pick(sc, "id", "name", "address", "description", "lat", "lon", "level", "city_id", "theme_id")
				.put("thumb", img("scenic" + sc.optString("id")));
	}

	/** city_scenic (city_id, theme_id, is_recommend) and search_scenic (city_id, scenic_name). */
	JSONObject scenics(StubServer.Req r, String name) throws Exception {
		String city = r.get("city_id"), theme = r.get("theme_id");
		JSONObject c = s.find("cities", city);
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject sc : s.all("scenics")) {
			// A city is named by id, or by a name that starts with the city's (e.g. "北京市").
			boolean inCity = city.isEmpty() || sc.optString("city_id").equals(city)
					|| c == null && city.startsWith(s.find("cities", sc.optString("city_id")).optString("name"));
			if (inCity && (theme.isEmpty() || sc.optString("theme_id").equals(theme))
					&& (!r.get("is_recommend").equals("1") || sc.optInt("recommend") == 1)
					&& sc.optString("name").contains(name)) {
				l.add(scenicItem(sc));
			}
		}
		return list(l);
	}

	JSONObject scenicInfo(StubServer.Req r) throws Exception {
		JSONObject sc = s.find("scenics", r.get("id"));
		return sc == null ? st(1) : st(0).put("list", scenicItem(sc).put("open_time", sc.optString("open_time"))
				.put("traffic", sc.optString("traffic")).put("city", s.find("cities", sc.optString("city_id")).optString("name"))
				.put("theme", s.find("themes", sc.optString("theme_id")).optString("name")));
	}

	private static boolean hasCrowd(JSONObject ticket, String crowd) {
		JSONArray a = ticket.optJSONArray("crowds");
		for (int i = 0; i < a.length(); i++) {
			Object c = a.opt(i);
			if ((c instanceof JSONObject ? ((JSONObject) c).optString("crowd_id") : String.valueOf(c)).equals(crowd)) {
				return true;
			}
		}
		return crowd.isEmpty();
	}

	/** A ticket with its scenic spot's id (sid), address, description (desc) and position. */
	private JSONObject ticketItem(JSONObject t) throws Exception {
		JSONObject sc = s.find("scenics", t.optString("sid"));
		return pick(t, "id", "sid", "ticket_name", "price", "yyw_price", "start_time", "end_time")
				.put("address", sc.optString("address")).put("desc", sc.optString("description"))
				.put("lat", sc.optDouble("lat")).put("lon", sc.optDouble("lon"));
	}

	private static JSONObject groupItem(JSONObject g) throws Exception {
		return pick(g, "id", "sid", "ticket_name", "market_price", "ticket_price", "group_number", "sold_number");
	}

	JSONObject scenicTickets(StubServer.Req r) throws Exception {
		JSONObject sc = s.find("scenics", r.get("sid"));
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject t : s.all("tickets")) {
			JSONObject tsc = s.find("scenics", t.optString("sid"));
			if (tsc == sc || tsc.optString("name").equals(r.get("sid"))) {
				l.add(ticketItem(t));
			}
		}
		return list(l);
	}

	JSONObject recommendTickets(StubServer.Req r) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject t : s.all("tickets")) {
			if (t.optInt("recommend") == 1 && hasCrowd(t, r.get("crowd_id"))) {
				l.add(ticketItem(t));
			}
		}
		return list(l);
	}

	JSONObject groupTickets(StubServer.Req r) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject g : s.all("group_tickets")) {
			if (hasCrowd(g, r.get("crowd_id"))) {
				l.add(groupItem(g));
			}
		}
		return list(l);
	}

	/** type 0: tickets (recommend_ticket keys); 1: group tickets (group_ticket keys). */
	JSONObject searchTickets(StubServer.Req r) throws Exception {
		boolean group = r.get("type").equals("1");
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject t : s.all(group ? "group_tickets" : "tickets")) {
			if (t.optString("ticket_name").contains(r.get("ticket_name"))) {
				l.add(group ? groupItem(t) : ticketItem(t));
			}
		}
		return list(l);
	}

	JSONObject ticketInfo(StubServer.Req r) throws Exception {
		JSONObject t = s.find("tickets", r.get("tid"));
		return t == null ? st(1) : st(0).put("list", ticketItem(t).put("desc", t.optString("desc"))
				.put("ticket_thumb", img("ticket" + t.optString("id"))));
	}

	/** Read by the same screen as ticket_info: prices also as price / yyw_price. */
	JSONObject groupTicketInfo(StubServer.Req r) throws Exception {
		JSONObject g = s.find("group_tickets", r.get("tid"));
		return g == null ? st(1) : st(0).put("list", groupItem(g).put("price", g.opt("market_price"))
				.put("yyw_price", g.opt("ticket_price")).put("desc", g.optString("desc"))
				.put("ticket_thumb", img("group" + g.optString("id"))));
	}

	JSONObject subOrder(StubServer.Req r) throws Exception {
		JSONObject u = s.user(r.get("uid"));
		if (u == null) {
			return st(2);
		}
		JSONArray l = new JSONArray();
		if (r.get("type").equals("0")) {
			JSONObject t = s.find("tickets", r.get("tid"));
			if (t == null) {
				return st(1);
			}
			JSONArray crowds = t.getJSONArray("crowds");
			for (int i = 0; i < crowds.length(); i++) {
				JSONObject c = crowds.getJSONObject(i);
				l.put(pick(c, "crowd_id", "price", "stock")
						.put("crowd_name", s.find("crowds", c.optString("crowd_id")).optString("crowd_name")));
			}
		} else {
			JSONObject g = s.find("group_tickets", r.get("tid"));
			if (g == null) {
				return st(1);
			}
			l.put(new JSONObject().put("id", g.optString("id")).put("ticket_price", g.opt("ticket_price"))
					.put("stock", g.optInt("group_number") - g.optInt("sold_number")));
		}
		return st(0).put("list", l).put("score", u.optInt("score"));
	}

	private JSONObject coupon(String sn) {
		for (JSONObject c : s.all("coupons")) {
			if (c.optString("coupon_sn").equals(sn)) {
				return c;
			}
		}
		return null;
	}

	JSONObject exchangeCoupon(StubServer.Req r) throws Exception {
		JSONObject c = coupon(r.get("coupon_sn"));
		return c == null ? st(1) : st(0).put("coupon_price", c.opt("coupon_price"));
	}

	/** Points' value in yuan, or -1 when the number is not a positive multiple of 10. */
	private double scoreValue(String score) throws Exception {
		try {
			int n = Integer.parseInt(score.trim());
			return n > 0 && n % 10 == 0 ? (double) n / s.data.getJSONObject("score").getInt("per_yuan") : -1;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	JSONObject exchangeScore(StubServer.Req r) throws Exception {
		double v = scoreValue(r.get("score"));
		return v < 0 ? st(1) : st(0).put("score_price", num(v));
	}

	JSONObject okOrder(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r);
		if (me == null || !me.optString("id").equals(r.get("uid"))) {
			return st(2);
		}
		int qty;
		try {
			qty = Integer.parseInt(r.get("qty").trim());
		} catch (NumberFormatException e) {
			qty = 0;
		}
		if (qty < 1) {
			return st(5);
		}
		boolean group = !r.get("type").equals("0");
		JSONObject t = s.find(group ? "group_tickets" : "tickets", r.get("tid")), crowd = null;
		if (t != null && !group) {
			JSONArray crowds = t.getJSONArray("crowds");
			for (int i = 0; i < crowds.length(); i++) {
				if (crowds.getJSONObject(i).optString("crowd_id").equals(r.get("crowd_id"))) {
					crowd = crowds.getJSONObject(i);
				}
			}
		}
		if (t == null || !group && crowd == null) {
			return st(1);
		}
		int left = group ? t.optInt("group_number") - t.optInt("sold_number") : crowd.optInt("stock");
		if (left < qty) {
			return st(7);
		}
		String sn = r.get("coupon_sn");
		JSONObject c = coupon(sn);
		JSONObject used = me.getJSONObject("used_coupons");
		if (!sn.isEmpty() && (c == null || used.has(sn))) {
			return st(3);
		}
		String score = r.get("score").trim();
		int points = 0;
		double pointsValue = 0;
		if (!score.isEmpty() && !score.equals("0")) {
			pointsValue = scoreValue(score);
			if (pointsValue < 0 || Integer.parseInt(score) > me.optInt("score")) {
				return st(4);
			}
			points = Integer.parseInt(score);
		}
		// Applied: stock down, points and coupon taken off.
		double unit = group ? t.optDouble("ticket_price") : crowd.optDouble("price");
		if (group) {
			t.put("sold_number", t.optInt("sold_number") + qty);
		} else {
			crowd.put("stock", left - qty);
		}
		me.put("score", me.optInt("score") - points);
		if (c != null) {
			used.put(sn, true);
		}
		int id = s.next();
		Number total = num(Math.max(0, unit * qty - (c == null ? 0 : c.optDouble("coupon_price")) - pointsValue));
		JSONObject scenic = s.find("scenics", t.optString("sid"));
		orders.add(new JSONObject().put("id", id).put("tid", id)
				.put("uid", me.optInt("id")).put("ticket_id", t.optString("id")).put("type", group ? "1" : "0")
				.put("title", t.optString("ticket_name")).put("scenic_name", scenic.optString("name"))
				.put("crowd_id", r.get("crowd_id"))
				.put("crowd_name", group ? t.optString("ticket_name")
						: s.find("crowds", r.get("crowd_id")).optString("crowd_name"))
				.put("unit_price", num(unit)).put("qty", qty).put("coupon_sn", sn).put("score", points)
				.put("price", total).put("total", total).put("pay_name", "在线支付").put("code", String.format("ET%08d", id))
				.put("get_username", r.get("get_username")).put("get_mobile", r.get("get_mobile"))
				.put("status", 0).put("add_time", StubServer.now()));
		return st(0).put("id", id);
	}

	JSONObject orderInfo(StubServer.Req r) throws Exception {
		for (JSONObject o : orders) {
			if (o.optString("id").equals(r.get("id"))) {
				return st(0).put("list", o);
			}
		}
		return st(1);
	}

	/** Items: tid (= order id, as the app reads it), title, price (amount payable), add_time, status. */
	JSONObject orderList(StubServer.Req r) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject o : orders) {
			if (o.optString("uid").equals(r.get("uid")) && o.optString("type").equals(r.get("type"))) {
				l.add(pick(o, "id", "tid", "title", "price", "add_time", "status"));
			}
		}
		return list(l);
	}

	JSONObject coupons(StubServer.Req r) throws Exception {
		JSONObject u = s.user(r.get("uid"));
		if (u == null) {
			return st(1);
		}
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject c : s.all("coupons")) {
			boolean used = u.getJSONObject("used_coupons").has(c.optString("coupon_sn"));
			l.add(pick(c, "coupon_sn", "title", "coupon_price").put("status", used ? "已使用" : "未使用"));
		}
		return list(l);
	}
}

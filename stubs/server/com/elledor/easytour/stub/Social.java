/*
 * Part of the stand-in for the app's backend server: friends, chat, system messages, near friends,
 * posts ("feels") with comments, and events.
 *
 * Session actions answer -99 for an unknown or empty session. Codes chosen here where the app
 * reads none: near_friend 1 = nobody near; up_lat_lon 1 = bad position; to_feel 1 = nothing to
 * post, 2 = unknown uid; feel_list 1 = no posts at all (page numbers start at 1; 0 counts as 1; a
 * page past the last is status 0 with an empty list, which ends the app's paging);
 * activity 1 = no title; activity_info 1 = no such event.
 * System messages: type "0" friend request, type "1" notice (sent to the requester when a request
 * is agreed or rejected; its content names the answerer). Both stay waiting until answered with
 * answer_sysmsg (1 agree, 2 reject, 3 ignore; any answer closes a notice).
 */
package com.elledor.easytour.stub;

import static com.elledor.easytour.stub.StubServer.list;
import static com.elledor.easytour.stub.StubServer.now;
import static com.elledor.easytour.stub.StubServer.pick;
import static com.elledor.easytour.stub.StubServer.st;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class Social {

	static final int PAGE = 10;
	final StubServer s;
	final Set<String> friends = new HashSet<>();
	final List<JSONObject> chats = new ArrayList<>();
	final List<JSONObject> sysmsgs = new ArrayList<>();
	final List<JSONObject> feels = new ArrayList<>();
	final List<JSONObject> events = new ArrayList<>();

	Social(StubServer s) {
		this.s = s;
	}

	private static int id(JSONObject u) {
		return u.optInt("id");
	}

	private static String pair(int a, int b) {
		return Math.min(a, b) + "-" + Math.max(a, b);
	}

	private boolean areFriends(JSONObject a, JSONObject b) {
		return friends.contains(pair(id(a), id(b)));
	}

	private boolean unread(JSONObject from, JSONObject to) {
		for (JSONObject c : chats) {
			if (c.optInt("from") == id(from) && c.optInt("to") == id(to) && !c.optBoolean("read")) {
				return true;
			}
		}
		return false;
	}

	JSONObject friendList(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r);
		if (me == null) {
			return st(-99);
		}
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject u : s.users.values()) {
			if (areFriends(me, u)) {
				l.add(pick(u, "id", "username", "explain", "photo", "sex").put("is_news", unread(u, me) ? "1" : "0"));
			}
		}
		return list(l);
	}

	/** Unread chat for the session's user, by sender; no "list" when nothing is waiting. */
	JSONObject friendMessages(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r);
		if (me == null) {
			return st(-99);
		}
		Map<Integer, JSONObject> from = new LinkedHashMap<>();
		for (JSONObject c : chats) {
			if (c.optInt("to") == id(me) && !c.optBoolean("read")) {
				JSONObject u = s.users.get(c.optInt("from"));
				JSONObject e = from.computeIfAbsent(id(u), k -> new JSONObject());
				e.put("id", id(u)).put("username", u.optString("username")).put("count", e.optInt("count") + 1);
			}
		}
		return from.isEmpty() ? st(0) : st(0).put("list", new JSONArray(from.values()));
	}

	JSONObject getMessages(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r), f = s.user(r.get("uid"));
		if (me == null) {
			return st(-99);
		}
		if (f == null) {
			return st(1);
		}
		JSONArray l = new JSONArray();
		for (JSONObject c : chats) {
			boolean mine = c.optInt("from") == id(me) && c.optInt("to") == id(f);
			if (mine || c.optInt("from") == id(f) && c.optInt("to") == id(me)) {
				l.put(new JSONObject().put("who", mine ? "1" : "0").put("content", c.optString("content"))
						.put("addtime", c.optString("addtime")).put("f_photo", f.optString("photo")));
				if (!mine) {
					c.put("read", true);
				}
			}
		}
		return st(0).put("count", l.length()).put("list", l);
	}

	JSONObject sendMessage(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r), f = s.user(r.get("uid"));
		if (me == null) {
			return st(-99);
		}
		if (f == null || r.get("content").isEmpty()) {
			return st(1);
		}
		if (!areFriends(me, f)) {
			return st(-98);
		}
		chats.add(new JSONObject().put("from", id(me)).put("to", id(f)).put("content", r.get("content"))
				.put("addtime", now()).put("read", false));
		return st(0);
	}

	JSONObject searchFriend(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r);
		String q = r.get("username");
		if (me == null) {
			return st(-99);
		}
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject u : s.users.values()) {
			if (u != me && !q.isEmpty() && (u.optString("username").contains(q) || u.optString("nickname").contains(q))) {
				l.add(pick(u, "id", "username", "sex", "age", "photo"));
			}
		}
		return list(l);
	}

	JSONObject requestFriend(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r), t = s.user(r.get("uid"));
		if (me == null) {
			return st(-99);
		}
		if (t == null || t == me || areFriends(me, t)) {
			return st(1);
		}
		notify(t, me, "0", r.get("content"));
		return st(0);
	}

	private void notify(JSONObject to, JSONObject from, String type, String content) throws Exception {
		sysmsgs.add(new JSONObject().put("id", s.next()).put("to", id(to)).put("from", id(from)).put("type", type)
				.put("name", from.optString("username")).put("content", content).put("action", type).put("open", true));
	}

	JSONObject systemMessages(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r);
		if (me == null) {
			return st(-99);
		}
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject m : sysmsgs) {
			if (m.optInt("to") == id(me) && m.optBoolean("open")) {
				l.add(pick(m, "id", "type", "content", "action", "name"));
			}
		}
		return l.isEmpty() ? st(0) : st(0).put("list", new JSONArray(l));
	}

	JSONObject answerSystemMessage(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r), m = null;
		if (me == null) {
			return st(-99);
		}
		for (JSONObject x : sysmsgs) {
			if (x.optString("id").equals(r.get("mid")) && x.optInt("to") == id(me) && x.optBoolean("open")) {
				m = x;
			}
		}
		if (m == null) {
			return st(1);
		}
		m.put("open", false);
		JSONObject from = s.users.get(m.optInt("from"));
		if (m.optString("type").equals("0") && r.get("answer").equals("1")) {
			if (areFriends(me, from)) {
				return st(1);
			}
			friends.add(pair(id(me), id(from)));
			notify(from, me, "1", me.optString("username") + "同意了你的好友请求");
		} else if (m.optString("type").equals("0") && r.get("answer").equals("2")) {
			notify(from, me, "1", me.optString("username") + "拒绝了你的好友请求");
		}
		return st(0);
	}

	private static Double number(String v) {
		try {
			return Double.valueOf(v);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	JSONObject updateLatLon(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r);
		Double lat = number(r.get("lat")), lon = number(r.get("lon"));
		if (me == null) {
			return st(-99);
		}
		if (lat == null || lon == null) {
			return st(1);
		}
		me.put("lat", lat).put("lon", lon);
		return st(0);
	}

	/** Users with a known position within 100 km, nearest first; sex "1" or "2" filters. */
	JSONObject nearFriends(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r);
		Double lat = number(r.get("latitude")), lon = number(r.get("longitude"));
		if (me == null) {
			return st(-99);
		}
		if (lat == null || lon == null) {
			return st(1);
		}
		me.put("lat", lat).put("lon", lon);
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject u : s.users.values()) {
			long d = Math.round(metres(lat, lon, u.optDouble("lat"), u.optDouble("lon")));
			String sex = r.get("sex");
			if (u != me && u.has("lat") && d <= 100000
					&& (!sex.equals("1") && !sex.equals("2") || sex.equals(u.optString("sex")))) {
				l.add(pick(u, "id", "username", "explain", "photo", "sex").put("distance", d));
			}
		}
		l.sort(Comparator.comparingLong(o -> o.optLong("distance")));
		return list(l);
	}

	private static double metres(double lat1, double lon1, double lat2, double lon2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	/** The user's and friends' posts, newest first, 10 a page. */
	JSONObject feelList(StubServer.Req r) throws Exception {
		JSONObject u = s.user(r.get("uid"));
		if (u == null) {
			return st(1);
		}
		int page;
		try {
			page = Math.max(1, Integer.parseInt(r.get("page")));
		} catch (NumberFormatException e) {
			page = 1;
		}
		List<JSONObject> l = new ArrayList<>();
		for (int i = feels.size() - 1; i >= 0; i--) {
			JSONObject f = feels.get(i), poster = s.users.get(f.optInt("uid"));
			if (poster == u || areFriends(u, poster)) {
				l.add(pick(f, "id", "addtime", "content", "img", "comment").put("name", poster.optString("username"))
						.put("photo", poster.optString("photo")));
			}
		}
		List<JSONObject> p = l.subList(Math.min(l.size(), (page - 1) * PAGE), Math.min(l.size(), page * PAGE));
		return l.isEmpty() ? st(1) : st(0).put("list", new JSONArray(p));
	}

	JSONObject postFeel(StubServer.Req r) throws Exception {
		JSONObject u = s.user(r.get("uid"));
		byte[] file = r.file();
		if (u == null) {
			return st(2);
		}
		if (file != null && StubServer.imageType(file) == null) {
			return st(3);
		}
		if (r.get("content").isEmpty() && file == null) {
			return st(1);
		}
		feels.add(new JSONObject().put("id", s.next()).put("uid", id(u)).put("content", r.get("content"))
				.put("img", file == null ? "" : s.store(file)).put("addtime", now()).put("comment", new JSONArray()));
		return st(0);
	}

	JSONObject feelComment(StubServer.Req r) throws Exception {
		JSONObject u = s.user(r.get("uid"));
		for (JSONObject f : feels) {
			if (u != null && !r.get("content").isEmpty() && f.optString("id").equals(r.get("fid"))) {
				f.getJSONArray("comment").put(new JSONObject().put("username", u.optString("username"))
						.put("content", r.get("content")));
				return st(0);
			}
		}
		return st(1);
	}

	JSONObject createActivity(StubServer.Req r) throws Exception {
		JSONObject u = s.user(r.get("uid"));
		if (u == null) {
			return st(3);
		}
		if (r.get("title").isEmpty()) {
			return st(1);
		}
		int id = s.next();
		events.add(0, new JSONObject().put("id", id).put("uid", id(u)).put("username", u.optString("username"))
				.put("title", r.get("title")).put("content", r.get("content")).put("address", r.get("address"))
				.put("start_time", r.get("start_time")).put("num", r.get("num")).put("add_time", now()));
		return st(0).put("id", id);
	}

	JSONObject activityList() throws Exception {
		return list(events);
	}

	JSONObject activityInfo(StubServer.Req r) throws Exception {
		for (JSONObject e : events) {
			if (e.optString("id").equals(r.get("aid"))) {
				return st(0).put("list", e);
			}
		}
		return st(1);
	}
}

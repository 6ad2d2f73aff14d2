/*
 * Part of the stand-in for the app's backend server: accounts, sessions, profile, home banner and
 * feedback.
 *
 * Status codes chosen here:
 *   register: 0 created (+ user_id), 1 user name taken, 2 mobile taken, 3 e-mail taken,
 *             4 user name or password empty.
 *   check_user_name / check_mobile / check_email: 0 free, 1 taken.
 *   login: 0 ok, 1 no such user name, 2 wrong password.
 *   edit_user_info: 2 unknown uid, 3 session unknown, 4 mobile taken, 5 e-mail taken,
 *                   6 uid is not the session's user.
 *   user_photo: 0 ok (+ photo URL), 1 no file part, 2 unknown uid, 3 not an image.
 */
package com.elledor.easytour.stub;

import static com.elledor.easytour.stub.StubServer.img;
import static com.elledor.easytour.stub.StubServer.pick;
import static com.elledor.easytour.stub.StubServer.st;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class Accounts {

	final StubServer s;
	final List<String> feedback = new ArrayList<>();

	Accounts(StubServer s) {
		this.s = s;
	}

	private boolean taken(String key, String value, JSONObject except) {
		for (JSONObject u : s.users.values()) {
			if (u != except && !value.isEmpty() && u.optString(key).equals(value)) {
				return true;
			}
		}
		return false;
	}

	JSONObject register(StubServer.Req r) throws Exception {
		String name = r.get("user_name");
		if (name.isEmpty() || r.get("password").isEmpty()) {
			return st(4);
		}
		if (taken("username", name, null)) {
			return st(1);
		}
		if (taken("mobile", r.get("mobile"), null)) {
			return st(2);
		}
		if (taken("email", r.get("email"), null)) {
			return st(3);
		}
		int id = s.next();
		s.users.put(id, new JSONObject().put("id", id).put("username", name).put("password", r.get("password"))
				.put("nickname", name).put("mobile", r.get("mobile")).put("email", r.get("email")).put("address", "")
				.put("sex", "0").put("age", "0").put("explain", "").put("photo", img("avatar" + id))
				.put("score", s.data.getJSONObject("score").getInt("start")).put("used_coupons", new JSONObject()));
		return st(0).put("user_id", id);
	}

	JSONObject check(String key, String value) throws Exception {
		return st(taken(key, value, null) ? 1 : 0);
	}

	JSONObject login(StubServer.Req r) throws Exception {
		for (JSONObject u : s.users.values()) {
			if (u.optString("username").equals(r.get("user_name"))) {
				if (!u.optString("password").equals(r.get("password"))) {
					return st(2);
				}
				return st(0).put("user_id", u.optString("id")).put("session_id", s.newSession(u.getInt("id")))
						.put("nickname", u.optString("nickname")).put("photo", u.optString("photo"));
			}
		}
		return st(1);
	}

	JSONArray banners() throws Exception {
		JSONArray a = new JSONArray();
		JSONArray names = s.data.getJSONArray("banners");
		for (int i = 0; i < names.length(); i++) {
			a.put(new JSONObject().put("banner", img(names.getString(i))));
		}
		return a;
	}

	JSONObject userInfo(StubServer.Req r) throws Exception {
		JSONObject u = s.user(r.get("uid"));
		if (s.session(r) == null) {
			return st(3);
		}
		return u == null ? st(2) : st(0).put("list", pick(u, "id", "username", "nickname", "mobile", "email",
				"address", "sex", "age", "explain", "photo", "score"));
	}

	JSONObject editUserInfo(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r), u = s.user(r.get("uid"));
		if (me == null) {
			return st(3);
		}
		if (u == null) {
			return st(2);
		}
		if (u != me) {
			return st(6);
		}
		if (taken("mobile", r.get("mobile"), me)) {
			return st(4);
		}
		if (taken("email", r.get("email"), me)) {
			return st(5);
		}
		// user_name carries the nickname field of the form; the login name stays.
		me.put("nickname", r.get("user_name")).put("email", r.get("email")).put("mobile", r.get("mobile"))
				.put("address", r.get("address")).put("age", r.get("age")).put("sex", r.get("sex"));
		return st(0);
	}

	JSONObject userExplain(StubServer.Req r) throws Exception {
		JSONObject u = s.user(r.get("uid"));
		if (u == null) {
			return st(1);
		}
		u.put("explain", r.get("explain"));
		return st(0);
	}

	JSONObject userPhoto(StubServer.Req r) throws Exception {
		JSONObject u = s.user(r.get("uid"));
		byte[] file = r.file();
		if (u == null) {
			return st(2);
		}
		if (file == null) {
			return st(1);
		}
		if (StubServer.imageType(file) == null) {
			return st(3);
		}
		u.put("photo", s.store(file));
		return st(0).put("photo", u.optString("photo"));
	}

	JSONObject feedback(StubServer.Req r) throws Exception {
		if (r.get("content").trim().isEmpty()) {
			return st(1);
		}
		feedback.add(r.get("content"));
		return st(0);
	}
}

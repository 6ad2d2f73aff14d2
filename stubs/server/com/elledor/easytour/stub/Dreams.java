/*
 * Part of the stand-in for the app's backend server: custom tour plans ("dreams") and the
 * programmes offered for them. A plan gets one programme per theme of the data file; a programme
 * has one day per date of the plan, each day at a scenic spot of that theme with its cheapest
 * ticket, a hotel night (not on the last day) and a flight on the first and last day, priced from
 * the data file for the plan's people (people "-1", the last option, counts as 6; two a room).
 * A day's flight_price and spot_price are for all people, hotel_price for all rooms.
 *
 * Codes: -99 session unknown or empty; 1 bad dates (end before start) or unknown plan/programme.
 * A programme's status is shown by the app as sent: "待确认" new, then "已接受", "待修改" or "已拒绝"
 * after dream_program_deal with act "accept", "modify" or "reject" (anything else: 1); the note
 * comes as reason. dream_program_list rows: id, subject, price, add_time (the plan's), status.
 * dream_list best_caseid: the cheapest programme within the budget (the largest number in the
 * budget text), else the cheapest; has_new "1" while a programme is still new.
 */
package com.elledor.easytour.stub;

import static com.elledor.easytour.stub.StubServer.img;
import static com.elledor.easytour.stub.StubServer.num;
import static com.elledor.easytour.stub.StubServer.pick;
import static com.elledor.easytour.stub.StubServer.st;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

class Dreams {

	static final List<String> STATES = List.of("待确认", "已接受", "待修改", "已拒绝");
	final StubServer s;
	final List<JSONObject> dreams = new ArrayList<>();

	Dreams(StubServer s) {
		this.s = s;
	}

	JSONObject add(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r);
		if (me == null) {
			return st(-99);
		}
		LocalDate start, end;
		int people;
		try {
			start = LocalDate.parse(r.get("start_date"));
			end = LocalDate.parse(r.get("end_date"));
			people = Integer.parseInt(r.get("people").trim());
		} catch (RuntimeException e) {
			return st(1);
		}
		if (end.isBefore(start)) {
			return st(1);
		}
		JSONObject d = new JSONObject().put("id", s.next()).put("user_id", me.optString("id"))
				.put("add_time", System.currentTimeMillis() / 1000).put("start_date", r.get("start_date"))
				.put("end_date", r.get("end_date")).put("people_number", r.get("people"))
				.put("budget", r.get("budget")).put("destination", r.get("content"))
				.put("programs", programmes(start, end, people < 1 ? 6 : people));
		dreams.add(d);
		return st(0).put("id", d.optInt("id"));
	}

	private JSONArray programmes(LocalDate start, LocalDate end, int people) throws Exception {
		JSONArray l = new JSONArray();
		int days = (int) ChronoUnit.DAYS.between(start, end) + 1, rooms = (people + 1) / 2, k = 0;
		List<JSONObject> hotels = s.all("hotels"), flights = s.all("flights");
		for (JSONObject theme : s.all("themes")) {
			List<JSONObject> spots = new ArrayList<>();
			for (JSONObject sc : s.all("scenics")) {
				if (sc.optString("theme_id").equals(theme.optString("id"))) {
					spots.add(sc);
				}
			}
			if (spots.isEmpty()) {
				continue;
			}
			JSONObject hotel = hotels.get(k % hotels.size()), flight = flights.get(k % flights.size());
			JSONArray schedule = new JSONArray();
			double total = 0;
			for (int i = 0; i < days; i++) {
				JSONObject sc = spots.get(i % spots.size()), ticket = cheapest(sc.optString("id"));
				boolean fly = i == 0 || i == days - 1, stay = i < days - 1;
				double fp = fly ? flight.optDouble("price") * people : 0, hp = stay ? hotel.optDouble("price") * rooms : 0;
				double tp = ticket == null ? 0 : ticket.optDouble("yyw_price") * people;
				total += fp + hp + tp;
				schedule.put(new JSONObject().put("day", String.valueOf(i + 1))
						.put("title", start.plusDays(i) + " " + sc.optString("name"))
						.put("flight", fly ? flight.optString("no") : "").put("flight_time", fly ? flight.optString("time") : "")
						.put("flight_price", num(fp)).put("hotel", stay ? hotel.optString("name") : "")
						.put("hotel_rate", stay ? hotel.optString("rate") : "").put("hotel_price", num(hp))
						.put("spot", sc.optString("name")).put("point", ticket == null ? "" : ticket.optString("ticket_name"))
						.put("spot_price", num(tp)).put("intro", "<img src=\"" + img("scenic" + sc.optString("id"))
								+ "\"/><br/>" + sc.optString("description")));
			}
			String city = s.find("cities", spots.get(0).optString("city_id")).optString("name");
			l.put(new JSONObject().put("id", s.next()).put("subject", city + theme.optString("name") + days + "日游")
					.put("day", String.valueOf(days)).put("price", num(total)).put("status", STATES.get(0)).put("reason", "")
					.put("schedule", schedule));
			k++;
		}
		return l;
	}

	private JSONObject cheapest(String sid) {
		JSONObject best = null;
		for (JSONObject t : s.all("tickets")) {
			if (t.optString("sid").equals(sid) && (best == null || t.optDouble("yyw_price") < best.optDouble("yyw_price"))) {
				best = t;
			}
		}
		return best;
	}

	private List<JSONObject> programs(JSONObject dream) {
		List<JSONObject> l = new ArrayList<>();
		JSONArray a = dream.optJSONArray("programs");
		for (int i = 0; i < a.length(); i++) {
			l.add(a.optJSONObject(i));
		}
		return l;
	}

	JSONObject list(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r);
		if (me == null) {
			return st(-99);
		}
		JSONArray l = new JSONArray();
		for (JSONObject d : dreams) {
			if (!d.optString("user_id").equals(me.optString("id"))) {
				continue;
			}
			double limit = -1;
			Matcher m = Pattern.compile("\\d+").matcher(d.optString("budget"));
			while (m.find()) {
				limit = Math.max(limit, Double.parseDouble(m.group()));
			}
			limit = limit < 0 ? Double.MAX_VALUE : limit;
			JSONObject best = null;
			int fresh = 0;
			for (JSONObject p : programs(d)) {
				boolean within = p.optDouble("price") <= limit, bestWithin = best != null && best.optDouble("price") <= limit;
				if (best == null || within && !bestWithin || within == bestWithin && p.optDouble("price") < best.optDouble("price")) {
					best = p;
				}
				fresh += p.optString("status").equals(STATES.get(0)) ? 1 : 0;
			}
			l.put(pick(d, "id", "add_time", "destination", "start_date", "end_date", "people_number", "user_id")
					.put("best_caseid", best == null ? "" : best.optString("id"))
					.put("dream_price", best == null ? 0 : best.opt("price"))
					.put("program_num", String.valueOf(programs(d).size())).put("has_new", fresh > 0 ? "1" : "0")
					.put("program_feedback", String.valueOf(programs(d).size() - fresh)));
		}
		return st(0).put("list", l);
	}

	/** The session user's programme with this id, or null. */
	private JSONObject program(JSONObject me, String id) {
		for (JSONObject d : dreams) {
			for (JSONObject p : programs(d)) {
				if (d.optString("user_id").equals(me.optString("id")) && p.optString("id").equals(id)) {
					return p;
				}
			}
		}
		return null;
	}

	JSONObject programList(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r);
		if (me == null) {
			return st(-99);
		}
		for (JSONObject d : dreams) {
			if (d.optString("id").equals(r.get("id")) && d.optString("user_id").equals(me.optString("id"))) {
				JSONArray l = new JSONArray();
				for (JSONObject p : programs(d)) {
					l.put(pick(p, "id", "subject", "price", "status").put("add_time", d.opt("add_time")));
				}
				return st(0).put("list", l);
			}
		}
		return st(1);
	}

	JSONObject programInfo(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r);
		if (me == null) {
			return st(-99);
		}
		JSONObject p = program(me, r.get("id"));
		return p == null ? st(1) : st(0).put("info", p);
	}

	JSONObject deal(StubServer.Req r) throws Exception {
		JSONObject me = s.session(r);
		if (me == null) {
			return st(-99);
		}
		JSONObject p = program(me, r.get("id"));
		int state = List.of("accept", "modify", "reject").indexOf(r.get("act")) + 1;
		if (p == null || state == 0) {
			return st(1);
		}
		p.put("status", STATES.get(state)).put("reason", r.get("reason"));
		return st(0);
	}
}

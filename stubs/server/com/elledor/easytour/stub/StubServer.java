/*
 * Stand-in for the app's backend server (www.travel-api.example and the upload hosts
 * www.travel-app.example and www.service.example), which cannot be had. It listens on a free
 * loopback port and answers as an HTTP proxy: the app reaches it through http.proxyHost /
 * http.proxyPort, whatever host it names. Users, sessions, friends, messages, orders, posts,
 * events and plans live in memory; the catalogue comes from stubs/data.json (or the file named by
 * the system property stub.data). Images it names are served by it: generated one-colour PNGs
 * under /images/ and uploaded files under /uploads/.
 */
package com.elledor.easytour.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {

	static final String IMG = "http://img.travel-api.example/images/";
	static final String UPLOADS = "http://img.travel-api.example/uploads/";

	final JSONObject data;
	final Map<Integer, JSONObject> users = new LinkedHashMap<>();
	final Map<String, Integer> sessions = new HashMap<>();
	final Map<String, byte[]> uploads = new HashMap<>();
	final Accounts accounts = new Accounts(this);
	final Social social = new Social(this);
	final Tickets tickets = new Tickets(this);
	final Dreams dreams = new Dreams(this);
	private int seq;
	private HttpServer http;
	private ExecutorService pool;

	/** One request: its form fields (text parts) and uploaded files (file parts). */
	static final class Req {
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new LinkedHashMap<>();

		String get(String key) {
			return p.getOrDefault(key, "");
		}

		byte[] file() {
			return files.isEmpty() ? null : files.values().iterator().next();
		}
	}

	private StubServer() throws Exception {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data", "stubs/data.json"))),
				StandardCharsets.UTF_8));
	}

	/** Starts a server on 127.0.0.1 at a free port. */
	public static StubServer start() {
		try {
			StubServer s = new StubServer();
			s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			s.http.createContext("/", s::handle);
			s.pool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			});
			s.http.setExecutor(s.pool);
			s.http.start();
			return s;
		} catch (Exception e) {
			throw new IllegalStateException("stub server did not start", e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) {
		System.out.println(start().port());
	}

	private void handle(HttpExchange x) throws IOException {
		// Proxied requests carry the absolute URI; only its path matters.
		String path = x.getRequestURI().getPath();
		byte[] body = x.getRequestBody().readAllBytes();
		byte[] out = null;
		String type = "application/json; charset=utf-8";
		int code = 200;
		try {
			if (path.startsWith("/images/")) {
				out = png(path);
				type = "image/png";
			} else if (path.startsWith("/uploads/")) {
				synchronized (this) {
					out = uploads.get(path.substring(9));
				}
				type = out == null ? type : "image/" + imageType(out);
			} else if (path.equals("/interface/interface.php")) {
				Req r = new Req();
				String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
				form(x.getRequestURI().getRawQuery(), r);
				if (ct.startsWith("multipart/form-data")) {
					multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+).*", "$1"), r);
				} else {
					form(new String(body, StandardCharsets.UTF_8), r);
				}
				synchronized (this) {
					out = dispatch(r).toString().getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		if (out == null) {
			code = 404;
			out = new byte[0];
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		x.getResponseBody().write(out);
		x.close();
	}

	private Object dispatch(Req r) throws Exception {
		switch (r.get("action")) {
		case "register": return accounts.register(r);
		case "check_user_name": return accounts.check("username", r.get("user_name"));
		case "check_mobile": return accounts.check("mobile", r.get("mobile"));
		case "check_email": return accounts.check("email", r.get("email"));
		case "login": return accounts.login(r);
		case "index_banner": return accounts.banners();
		case "user_info": return accounts.userInfo(r);
		case "edit_user_info": return accounts.editUserInfo(r);
		case "user_explain": return accounts.userExplain(r);
		case "user_photo": return accounts.userPhoto(r);
		case "feedback": return accounts.feedback(r);
		case "friend_list": return social.friendList(r);
		case "f_message": return social.friendMessages(r);
		case "get_new_msg": return social.getMessages(r);
		case "send_new_msg": return social.sendMessage(r);
		case "search_friend": return social.searchFriend(r);
		case "request_friend": return social.requestFriend(r);
		case "get_new_sysmsg": return social.systemMessages(r);
		case "answer_sysmsg": return social.answerSystemMessage(r);
		case "up_lat_lon": return social.updateLatLon(r);
		case "near_friend": return social.nearFriends(r);
		case "feel_list": return social.feelList(r);
		case "to_feel": return social.postFeel(r);
		case "feel_comment": return social.feelComment(r);
		case "activity": return social.createActivity(r);
		case "activity_list": return social.activityList();
		case "activity_info": return social.activityInfo(r);
		case "open_city": return tickets.openCities();
		case "scenic_theme": return list(all("themes"));
		case "crowd_list": return list(all("crowds"));
		case "city_scenic": return tickets.scenics(r, "");
		case "search_scenic": return tickets.scenics(r, r.get("scenic_name"));
		case "scenic_info": return tickets.scenicInfo(r);
		case "scenic_ticket": return tickets.scenicTickets(r);
		case "recommend_ticket": return tickets.recommendTickets(r);
		case "group_ticket": return tickets.groupTickets(r);
		case "search_ticket": return tickets.searchTickets(r);
		case "ticket_info": return tickets.ticketInfo(r);
		case "group_ticket_info": return tickets.groupTicketInfo(r);
		case "sub_order": return tickets.subOrder(r);
		case "ex_coupon": return tickets.exchangeCoupon(r);
		case "ex_score": return tickets.exchangeScore(r);
		case "ok_order": return tickets.okOrder(r);
		case "order_info": return tickets.orderInfo(r);
		case "order_list": return tickets.orderList(r);
		case "coupon": return tickets.coupons(r);
		case "dream_add": return dreams.add(r);
		case "dream_list": return dreams.list(r);
		case "dream_program_list": return dreams.programList(r);
		case "dream_program_info": return dreams.programInfo(r);
		case "dream_program_deal": return dreams.deal(r);
		default: return st(1);
		}
	}

	// ---- shared helpers for the action classes ----

	int next() {
		return ++seq;
	}

	String newSession(int uid) {
		String id = UUID.randomUUID().toString().replace("-", "");
		sessions.put(id, uid);
		return id;
	}

	JSONObject user(String uid) {
		try {
			return users.get(Integer.valueOf(uid.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The user of a session, or null when the session is unknown or empty. */
	JSONObject session(Req r) {
		Integer uid = sessions.get(r.get("session_id"));
		return uid == null ? null : users.get(uid);
	}

	List<JSONObject> all(String key) {
		JSONArray a = data.optJSONArray(key);
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; i < a.length(); i++) {
			l.add(a.optJSONObject(i));
		}
		return l;
	}

	JSONObject find(String key, String id) {
		for (JSONObject o : all(key)) {
			if (o.optString("id").equals(id)) {
				return o;
			}
		}
		return null;
	}

	String store(byte[] file) {
		String name = next() + "." + imageType(file);
		uploads.put(name, file);
		return UPLOADS + name;
	}

	static JSONObject st(int status) throws Exception {
		return new JSONObject().put("status", status);
	}

	/** {status 0, list} or, for an empty list, {status 1}. */
	static JSONObject list(List<JSONObject> l) throws Exception {
		return l.isEmpty() ? st(1) : st(0).put("list", new JSONArray(l));
	}

	static JSONObject pick(JSONObject o, String... keys) throws Exception {
		return new JSONObject(o, keys);
	}

	static String img(String name) {
		return IMG + name + ".png";
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A whole number as a long (shown without ".0"), otherwise the double. */
	static Number num(double d) {
		return d == Math.rint(d) ? (Number) (long) d : (Number) d;
	}

	/** "png", "jpeg", "gif" or "bmp" from the file's first bytes; null for anything else. */
	static String imageType(byte[] b) {
		String head = new String(b, 0, Math.min(4, b.length), StandardCharsets.ISO_8859_1);
		return head.startsWith("\u0089PNG") ? "png" : head.startsWith("\u00ff\u00d8") ? "jpeg"
				: head.startsWith("GIF") ? "gif" : head.startsWith("BM") ? "bmp" : null;
	}

	// ---- request bodies ----

	private static void form(String s, Req r) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			r.p.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static void multipart(byte[] body, String boundary, Req r) {
		byte[] all = new byte[body.length + 2];
		all[0] = '\r';
		all[1] = '\n';
		System.arraycopy(body, 0, all, 2, body.length);
		byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int i = indexOf(all, delim, 0);
		while (i >= 0 && i + delim.length + 2 <= all.length && all[i + delim.length] != '-') {
			int start = i + delim.length + 2;
			int headEnd = indexOf(all, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int end = indexOf(all, delim, headEnd + 4);
			if (headEnd < 0 || end < 0) {
				return;
			}
			String head = new String(all, start, headEnd - start, StandardCharsets.UTF_8);
			String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			byte[] value = java.util.Arrays.copyOfRange(all, headEnd + 4, end);
			if (head.contains("filename=")) {
				r.files.put(name, value);
			} else {
				r.p.put(name, new String(value, StandardCharsets.UTF_8));
			}
			i = end;
		}
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	// ---- placeholder images ----

	/** A 64x64 PNG in one colour taken from the path. */
	static byte[] png(String path) throws IOException {
		int rgb = path.hashCode() & 0x7f7f7f | 0x404040, size = 64;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		for (int y = 0; y < size; y++) {
			raw.write(0);
			for (int x = 0; x < size; x++) {
				raw.write(rgb >> 16);
				raw.write(rgb >> 8);
				raw.write(rgb);
			}
		}
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
			d.write(raw.toByteArray());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(out);
		o.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(o, "IHDR", new byte[] { 0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0 });
		chunk(o, "IDAT", z.toByteArray());
		chunk(o, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(DataOutputStream o, String type, byte[] d) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(d);
		o.writeInt(d.length);
		o.write(t);
		o.write(d);
		o.writeInt((int) crc.getValue());
	}
}

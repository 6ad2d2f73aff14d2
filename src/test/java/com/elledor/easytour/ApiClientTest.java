/*
 * Runs the app's ApiClient and HttpUtil calls against the one stub server that AppRunner starts
 * and points the proxy properties at. It checks login and registration status codes, parallel
 * logins, open descriptors after repeated requests, an empty form post and the banner data. The
 * server lives for the whole run, so each test uses user names no other test registers.
 */
package com.elledor.easytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.elledor.easytour.api.ApiClient;
import com.elledor.easytour.api.HttpUtil;

/** The app's ApiClient and HttpUtil against the stub server, reached through the proxy setting. */
@RunWith(AppRunner.class)
public class ApiClientTest {

	@Test
	public void registerThenLoginGivesASessionAndRefusesMistakes() throws Exception {
		// Status 0 means the registration was accepted.
		assertEquals(0, ApiClient.registerUser("api_anna", "13800000001", "anna@example.com", "secret").getInt("status"));
		JSONObject login = ApiClient.login("api_anna", "secret");
		assertEquals(0, login.getInt("status"));
		assertFalse(login.getString("session_id").isEmpty());
		assertFalse(login.getString("user_id").isEmpty());

		// A wrong password gives status 2, not the 1 used for a taken name.
		assertEquals(2, ApiClient.login("api_anna", "wrong").getInt("status"));
		// The name alone decides a duplicate: a new phone and email are still refused with 1.
		assertEquals(1, ApiClient.registerUser("api_anna", "13800000002", "other@example.com", "x").getInt("status"));
		assertEquals(1, ApiClient.checkUserName("api_anna").getInt("status"));
		assertEquals(0, ApiClient.checkUserName("api_nobody").getInt("status"));
	}

	@Test
	public void concurrentCallsEachSendTheirOwnParameters() throws Exception {
		// Users are registered on the test thread first, so each task knows the user_id its own
		// login must return.
		List<Callable<Boolean>> logins = new ArrayList<Callable<Boolean>>();
		for (int i = 0; i < 4; i++) {
			String name = "api_par" + i, password = "pw" + i;
			String id = ApiClient.registerUser(name, "1380000010" + i, name + "@example.com", password).getString("user_id");
			logins.add(() -> {
				for (int n = 0; n < 20; n++) {
					// optString yields an empty string for a missing id, so a bad reply fails the
					// comparison instead of throwing.
					if (!id.equals(ApiClient.login(name, password).optString("user_id"))) {
						return false;
					}
				}
				return true;
			});
		}
		// invokeAll waits for all four tasks, and get rethrows any exception a task raised.
		for (Future<Boolean> result : Executors.newFixedThreadPool(4).invokeAll(logins)) {
			assertTrue(result.get());
		}
	}

	@Test
	public void requestsCloseTheirConnections() throws Exception {
		// One request before counting, so descriptors opened by the first call are part of the
		// baseline.
		ApiClient.getBanners();
		// /proc/self/fd holds one entry per descriptor this process has open, so the test needs a
		// Linux host.
		int before = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 20; i++) {
			ApiClient.checkUserName("api_nobody");
			ApiClient.getBanners();
		}
		long end = System.currentTimeMillis() + 5000;
		// Polls for up to 5 seconds, since closed sockets may be released a little later. It stops
		// once fewer than 10 descriptors remain above the baseline after 40 requests.
		while (new File("/proc/self/fd").list().length - before >= 10 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
		assertTrue(new File("/proc/self/fd").list().length - before < 10);
	}

	@Test
	public void anEmptyFormIsStillSent() throws Exception {
		// A post with no fields still reaches the stub, which answers with status 1.
		assertEquals(1, HttpUtil.postForm("http://www.travel-api.example/interface/interface.php", new HashMap<String, String>()).getInt("status"));
	}

	@Test
	public void bannersComeFromTheStubData() throws Exception {
		JSONArray banners = ApiClient.getBanners();
		assertEquals(3, banners.length());
		assertEquals("http://img.travel-api.example/images/banner_gugong.png", banners.getJSONObject(0).getString("banner"));
	}
}

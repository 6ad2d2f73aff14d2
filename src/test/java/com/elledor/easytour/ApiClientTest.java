package com.elledor.easytour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.elledor.easytour.api.ApiClient;

/** The app's ApiClient and HttpUtil against the stub server, reached through the proxy setting. */
@RunWith(AppRunner.class)
public class ApiClientTest {

	@Test
	public void registerThenLoginGivesASessionAndRefusesMistakes() throws Exception {
		assertEquals(0, ApiClient.registerUser("api_anna", "13800000001", "anna@example.com", "secret").getInt("status"));
		JSONObject login = ApiClient.login("api_anna", "secret");
		assertEquals(0, login.getInt("status"));
		assertFalse(login.getString("session_id").isEmpty());
		assertFalse(login.getString("user_id").isEmpty());

		assertEquals(2, ApiClient.login("api_anna", "wrong").getInt("status"));
		assertEquals(1, ApiClient.registerUser("api_anna", "13800000002", "other@example.com", "x").getInt("status"));
		assertEquals(1, ApiClient.checkUserName("api_anna").getInt("status"));
		assertEquals(0, ApiClient.checkUserName("api_nobody").getInt("status"));
	}

	@Test
	public void bannersComeFromTheStubData() throws Exception {
		JSONArray banners = ApiClient.getBanners();
		assertEquals(3, banners.length());
		assertEquals("http://img.travel-api.example/images/banner_gugong.png", banners.getJSONObject(0).getString("banner"));
	}
}

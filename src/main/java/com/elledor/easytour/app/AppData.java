package com.elledor.easytour.app;

import android.graphics.Bitmap;

/**
 * The logged-in user and the current position, kept in memory for the whole app. An empty session
 * id means nobody is logged in.
 */
public class AppData {

	private static String sessionId = "";
	private static String uid = "";
	private static String userName = "";
	private static String nickname = "";
	private static String avatarUrl = "";
	private static Bitmap avatar;
	private static double latitude;
	private static double longitude;
	private static String city;

	public static String getSessionId() {
		return sessionId;
	}

	public static void setSessionId(String sessionId) {
		AppData.sessionId = sessionId;
	}

	/** The user id of the login reply. */
	public static String getUid() {
		return uid;
	}

	public static void setUid(String uid) {
		AppData.uid = uid;
	}

	/** The name the user logged in with. */
	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		AppData.userName = userName;
	}

	public static void setNickname(String nickname) {
		AppData.nickname = nickname;
	}

	/** The URL of the user's photo. */
	public static String getAvatarUrl() {
		return avatarUrl;
	}

	public static void setAvatarUrl(String avatarUrl) {
		AppData.avatarUrl = avatarUrl;
	}

	public static Bitmap getAvatar() {
		return avatar;
	}

	public static void setAvatar(Bitmap avatar) {
		AppData.avatar = avatar;
	}

	public static double getLatitude() {
		return latitude;
	}

	public static double getLongitude() {
		return longitude;
	}

	public static String getCity() {
		return city;
	}

	static void setLocation(double latitude, double longitude, String city) {
		AppData.latitude = latitude;
		AppData.longitude = longitude;
		AppData.city = city;
	}
}

package com.elledor.easytour.api;

import android.os.Handler;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts a picture with text fields (multipart) and reports to a screen's handler: what 2 with the
 * reply text, or failWhat when no reply came. Returns the reply text (null on failure).
 */
public class UploadManager {

	private final Handler handler;
	private final int failWhat;

	public UploadManager(Handler handler, int failWhat) {
		this.handler = handler;
		this.failWhat = failWhat;
	}

	/** Sends the file at imagePath as part fileField, with params as text parts. */
	public String upload(String imagePath, String fileField, String url, Map<String, String> params) {
		return send(url, params, Collections.singletonMap(fileField, imagePath));
	}

	/** Sends action and uid as text parts, with files (form name to local path) as file parts. */
	public String uploadImage(String action, String uid, String url, Map<String, String> files) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", action);
		params.put("uid", uid);
		return send(url, params, files);
	}

	private String send(String url, Map<String, String> params, Map<String, String> files) {
		DeviceUtil.uploadStart = System.currentTimeMillis();
		JSONObject reply = HttpUtil.postMultipart(url, params, files);
		String body = reply == null ? null : reply.toString();
		handler.obtainMessage(reply == null ? failWhat : 2, body).sendToTarget();
		return body;
	}
}

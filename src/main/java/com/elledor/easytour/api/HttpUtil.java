/*
 * Static helpers that send a POST through Android's Apache HTTP client and parse a 200 response
 * body as JSON. Each call builds its own AndroidHttpClient and shuts its connection manager down
 * in finally, so calls share no connection state. The request carries no body (getJson), one form
 * field holding JSON text (postJsonBody), URL-encoded form fields (postForm and the two array
 * variants), or multipart text and file parts (postMultipart). A non-200 status or a failure while
 * sending, reading or parsing gives null, so callers must check the result. Each call blocks until
 * the whole response has been read.
 */
package com.elledor.easytour.api;

import android.net.http.AndroidHttpClient;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

	/**
	 * Sends a POST with no body. Only a 200 response is parsed, and its trimmed body must be a
	 * JSON object, or the JSONException branch returns null.
	 */
	public static final JSONObject getJson(String url) {
		HttpPost post = new HttpPost(url);
		HttpClient httpClient = AndroidHttpClient.newInstance("Android");
		try {
			System.out.println("wwww---------------" + post);
			HttpResponse response = httpClient.execute(post);
			LogUtil.infoWithValue("esponse.getStatusLine().getStatusCode() ",
					response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity resEntity = response.getEntity();
				// EntityUtils.toString reads the whole body into memory. Trimming removes
				// whitespace around the JSON text before it is parsed.
				String json = EntityUtils.toString(resEntity).trim();
				LogUtil.infoWithValue("http result json", "json=" + json);
				System.out.println( "http result json" + json);
				return new JSONObject(json);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Shutting the connection manager down here releases the client's connections on every
			// path, including the return inside the try.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}
	/**
	 * The whole object is serialised into one form field named "json", so the server gets a
	 * URL-encoded body like json=<encoded text>, not raw JSON. jobj must be non-null, because
	 * toString is called before the try.
	 */
	public static final JSONObject postJsonBody(String url, JSONObject jobj) {
		List<NameValuePair> requParam = new ArrayList<NameValuePair>();
		requParam.add(new BasicNameValuePair("json", jobj.toString()));
		HttpPost post = new HttpPost(url);
		HttpClient httpClient = AndroidHttpClient.newInstance("Android");

		try {
			// Passing UTF-8 makes non-ASCII characters in values percent-encode as their UTF-8
			// bytes.
			post.setEntity(new UrlEncodedFormEntity(requParam, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(post);
			LogUtil.infoWithValue("esponse.getStatusLine().getStatusCode() ",
					response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity resEntity = response.getEntity();
				String json = EntityUtils.toString(resEntity).trim();
				LogUtil.infoWithValue("http result json", "json=" + json);
				return new JSONObject(json);
			}
		} catch (UnsupportedEncodingException e) {
			// This branch and the catch-all branch fall through to the final return null, so they
			// give the same result as the branches that return at once.
			LogUtil.infoWithValue("http result error", "ERROR_FORMAT");
		} catch (ClientProtocolException e) {
			LogUtil.infoWithValue("http result error",
					"ERROR_ClientProtocolException");
			return null;
		} catch (IOException e) {
			LogUtil.infoWithValue("http result error", "IOException");
			return null;
		} catch (JSONException e) {
			LogUtil.infoWithValue("http result error", "JSONException");
			return null;
		} catch (Exception e) {
			LogUtil.infoWithValue("http result error", "ERROR_OtherException");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * Entries with null values are dropped before encoding, and a null or empty map sends an empty
	 * form body.
	 */
	public static final JSONObject postForm(String url, Map<String, String> params) {
		List<NameValuePair> requParam = toNameValuePairs(params);
		HttpPost post = new HttpPost(url);
		HttpClient httpClient = AndroidHttpClient.newInstance("Android");
		try {
			post.setEntity(new UrlEncodedFormEntity(requParam, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(post);
			LogUtil.infoWithValue("esponse.getStatusLine().getStatusCode() ",
					response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				HttpEntity resEntity = response.getEntity();
				String json = EntityUtils.toString(resEntity).trim();
				LogUtil.infoWithValue("http result", json);
				System.out.println("http result=====>>" + json);
				return new JSONObject(json);
			}
		} catch (UnsupportedEncodingException e) {
			LogUtil.infoWithValue("http result error", "ERROR_FORMAT");
		} catch (ClientProtocolException e) {
			LogUtil.infoWithValue("http result error",
					"ERROR_ClientProtocolException");
			return null;
		} catch (IOException e) {
			LogUtil.infoWithValue("http result error", "IOException");
			return null;
		} catch (JSONException e) {
			LogUtil.infoWithValue("http result error", "JSONException");
			return null;
		} catch (Exception e) {
			LogUtil.infoWithValue("http result error", "ERROR_OtherException");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * Sends the same request as postForm, but the body must be a top-level JSON array. A JSON
	 * object in the response raises JSONException and gives null.
	 */
	public static final JSONArray postFormForArray(String url, Map<String, String> params) {
		List<NameValuePair> requParam = toNameValuePairs(params);
		HttpPost post = new HttpPost(url);
		HttpClient httpClient = AndroidHttpClient.newInstance("Android");
		try {
			post.setEntity(new UrlEncodedFormEntity(requParam, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(post);
			LogUtil.infoWithValue("esponse.getStatusLine().getStatusCode() ",
					response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				HttpEntity resEntity = response.getEntity();
				String json = EntityUtils.toString(resEntity).trim();
				LogUtil.infoWithValue("http result", json);
				System.out.println("http result=====>>" + json);
				return new JSONArray(json);
			}
		} catch (UnsupportedEncodingException e) {
			LogUtil.infoWithValue("http result error", "ERROR_FORMAT");
		} catch (ClientProtocolException e) {
			LogUtil.infoWithValue("http result error",
					"ERROR_ClientProtocolException");
			return null;
		} catch (IOException e) {
			LogUtil.infoWithValue("http result error", "IOException");
			return null;
		} catch (JSONException e) {
			LogUtil.infoWithValue("http result error", "JSONException");
			return null;
		} catch (Exception e) {
			LogUtil.infoWithValue("http result error", "ERROR_OtherException");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * Works like postFormForArray but leaves out the System.out copy of the response; it still
	 * logs the body through LogUtil.
	 */
	public static final JSONArray postFormForArrayQuiet(String url, Map<String, String> params) {
		List<NameValuePair> requParam = toNameValuePairs(params);
		HttpPost post = new HttpPost(url);
		HttpClient httpClient = AndroidHttpClient.newInstance("Android");
		try {
			post.setEntity(new UrlEncodedFormEntity(requParam, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(post);
			LogUtil.infoWithValue("esponse.getStatusLine().getStatusCode() ",
					response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				HttpEntity resEntity = response.getEntity();
				String json = EntityUtils.toString(resEntity).trim();
				LogUtil.infoWithValue("http result", json);
				return new JSONArray(json);
			}
		} catch (UnsupportedEncodingException e) {
			LogUtil.infoWithValue("http result error", "ERROR_FORMAT");
		} catch (ClientProtocolException e) {
			LogUtil.infoWithValue("http result error",
					"ERROR_ClientProtocolException");
			return null;
		} catch (IOException e) {
			LogUtil.infoWithValue("http result error", "IOException");
			return null;
		} catch (JSONException e) {
			LogUtil.infoWithValue("http result error", "JSONException");
			return null;
		} catch (Exception e) {
			LogUtil.infoWithValue("http result error", "ERROR_OtherException");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * Both maps must be non-null, since entrySet is called on them before the try. Text parts are
	 * UTF-8 StringBody values with null values skipped, and each file value is a local path,
	 * skipped when Validator.isEmpty rejects it. No branch here catches Exception in general, so a
	 * runtime exception reaches the caller after finally shuts the client down.
	 */
	public static final JSONObject postMultipart(String url, Map<String, String> params, Map<String, String> files) {
		HttpPost post = new HttpPost(url);

		MultipartEntity multipartEntity = null;
		HttpClient httpClient = null;

		Set<Entry<String, String>> paramEntrys = params.entrySet();
		Iterator<Entry<String, String>> paramsIter = paramEntrys.iterator();

		Set<Entry<String, String>> fileParamEntrys = files.entrySet();
		Iterator<Entry<String, String>> fileParamsIter = fileParamEntrys.iterator();

		try {
			multipartEntity = new MultipartEntity();
			// Setting the entity before any parts are added works because the same object is
			// filled in place, and its content is written only when execute sends the request.
			post.setEntity(multipartEntity);
			httpClient = AndroidHttpClient.newInstance("Android");
			Entry<String, String> entry;
			String key;
			String value;
			while (paramsIter.hasNext()) {
				entry = paramsIter.next();
				key = entry.getKey();
				value = entry.getValue();
				if (value != null) {
					multipartEntity.addPart(key, new StringBody(value, Charset.forName(HTTP.UTF_8)));
				}
			}
			while (fileParamsIter.hasNext()) {
				entry = fileParamsIter.next();
				key = entry.getKey();
				value = entry.getValue();
				if (Validator.isEmpty(value)) {
					continue;
				}
				File file = new File(value);
				// The path is not checked here. A missing file shows up when execute writes the
				// body, as an IOException that gives null.
				FileBody fileBody = new FileBody(file);
				multipartEntity.addPart(key, fileBody);
			}
			HttpResponse response = httpClient.execute(post);
			LogUtil.infoWithValue("esponse.getStatusLine().getStatusCode() ",
					response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {

				HttpEntity resEntity = response.getEntity();
				String json = EntityUtils.toString(resEntity).trim();
				LogUtil.infoWithValue("http result", json);
				return new JSONObject(json);
			}
		} catch (UnsupportedEncodingException e) {
			LogUtil.infoWithValue("http result error", "ERROR_FORMAT");
		} catch (ClientProtocolException e) {
			LogUtil.infoWithValue("http result error",
					"ERROR_ClientProtocolException");
			return null;
		} catch (IOException e) {
			LogUtil.infoWithValue("http result error", "IOException");
			return null;
		} catch (JSONException e) {
			LogUtil.infoWithValue("http result error", "JSONException");
			return null;
		} finally {
			// httpClient is still null if the MultipartEntity constructor throws, so shutdown is
			// skipped in that case.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
		return null;
	}

	/**
	 * Drops entries with null values and keeps the map's iteration order; a null or empty map gives
	 * an empty list.
	 */
	private static final List<NameValuePair> toNameValuePairs(Map<String, String> params) {
		if (params == null || params.size() <= 0) {
			return new ArrayList<NameValuePair>();
		}
		List<NameValuePair> requParam = new ArrayList<NameValuePair>();
		Set<Entry<String, String>> paramEntrys = params.entrySet();
		Iterator<Entry<String, String>> iter = paramEntrys.iterator();
		Entry<String, String> entry;
		String key;
		String value;
		while (iter.hasNext()) {
			entry = iter.next();
			key = entry.getKey();
			value = entry.getValue();
			if (value != null) {
				requParam.add(new BasicNameValuePair(key, value));
			}
		}
		return requParam;
	}

}

/*
 * Stand-in for android.net.http.AndroidHttpClient, which the Android 15 platform no longer has.
 * It hands each request on to Apache HttpClient 4.5, built with useSystemProperties() so that the
 * JVM's http.proxyHost / http.proxyPort settings reach it.
 */
package android.net.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

public final class AndroidHttpClient {

	private AndroidHttpClient() {
	}

	public static HttpClient newInstance(String userAgent) {
		return HttpClientBuilder.create().useSystemProperties().setUserAgent(userAgent).build();
	}
}

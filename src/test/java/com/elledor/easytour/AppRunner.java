package com.elledor.easytour;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import com.elledor.easytour.stub.StubServer;

/**
 * Runs a test under Robolectric with the app's Apache HttpClient 4.5 (not the platform's old copy
 * inside android-all), against one stub server that the proxy settings point the app at.
 */
public class AppRunner extends RobolectricTestRunner {

	static StubServer server;

	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
		startServer();
	}

	static synchronized void startServer() {
		if (server == null) {
			server = StubServer.start();
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
			System.setProperty("location.latitude", "39.915");
			System.setProperty("location.longitude", "116.404");
			System.setProperty("location.city", "北京");
		}
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.").build();
	}
}

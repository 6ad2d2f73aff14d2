/*
 * Holds one compile-time flag, DEBUG, which is fixed to true.
 */
package com.elledor.easytour.activitys;

public final class AppConfig {

	public static final boolean DEBUG = true;

}

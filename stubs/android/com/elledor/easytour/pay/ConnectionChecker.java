// Stand-in for the payment SDK's check that its payment service is installed: there is no
// billing service here, so there is nothing to check or install.
package com.elledor.easytour.pay;

import android.app.Activity;

public class ConnectionChecker {

	public ConnectionChecker(Activity activity) {
	}

	public boolean check() {
		return true;
	}
}

// Stand-in for the payment SDK's client (billing service): it charges nothing and always answers
// UNPAID, so no order is ever paid through it.
package com.elledor.easytour.pay;

import android.app.Activity;
import android.os.Handler;

public class PayClient {

	public static final String UNPAID = "UNPAID";

	/**
	 * Posts UNPAID to the handler under the given what, as the real client posts its result.
	 */
	public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
		handler.obtainMessage(what, UNPAID).sendToTarget();
		return true;
	}
}

/*
 * Shows toasts centred on the screen, either short or long, plus a fixed message for network
 * errors.
 */
package com.elledor.easytour.api;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
	public final static void showShort(Context context, CharSequence txt) {
		// Taking the application context means the toast holds no reference to the calling
		// Activity.
		Toast toast = Toast.makeText(context.getApplicationContext(), txt,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public final static void showLong(Context context, CharSequence txt) {
		Toast toast = Toast.makeText(context.getApplicationContext(), txt,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	public final static void showNetworkError(Context context) {
		// The message, in Chinese, says the network is poor and asks the user to try again later.
		Toast toast = Toast.makeText(context.getApplicationContext(), "当前网络状况不佳，请稍后重试！",
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}

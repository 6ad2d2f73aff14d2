/*
 * Posts system notifications that vibrate, play the default sound and clear themselves when
 * tapped. Both methods use notification id 0, so each new notification replaces the one showing.
 */
package com.elledor.easytour.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.elledor.easytour.activitys.R;
import com.elledor.easytour.activitys.SystemMsgAty;

public class NotificationHelper {

	private static NotificationCompat.Builder builder = null;

	public static void showNotification(Context context,
			NotificationManager nm, Intent intent, String title,
			String contentText) {
		builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setContentText(contentText)
				.setDefaults(
						Notification.DEFAULT_VIBRATE
								| Notification.DEFAULT_SOUND);
		builder.setAutoCancel(true);
		// The caller's intent is pointed at SystemMsgAty and keeps its extras. With request code 1
		// and FLAG_ONE_SHOT, the pending intent can be sent only once.
		intent.setClass(context, SystemMsgAty.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
				intent, PendingIntent.FLAG_ONE_SHOT);
		builder.setContentIntent(pendingIntent);
		nm.notify(0, builder.getNotification());
	}

	public static void showChatNotification(Context context,
			NotificationManager nm) {
		// The chat notice has the title "提示" and the text "您有新聊天消息", meaning new chat messages
		// have arrived. It sets no content intent, so tapping it opens no activity.
		builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher).setContentTitle("提示")
				.setContentText("您有新聊天消息")
				.setDefaults(Notification.DEFAULT_VIBRATE |
						Notification.DEFAULT_SOUND);
		builder.setAutoCancel(true);
		nm.notify(0, builder.getNotification());
	}
}

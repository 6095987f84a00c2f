package com.velrevel.client.panel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.velrevel.client.panel.model.TestNotification;

/**
 * Posts the panel app's notifications; the test notification has id 3.
 */
public final class PanelNotifier {

	static final String CHANNEL_ID = "legacy_panel";
	static final int TEST_NOTIFICATION_ID = 3;

	private PanelNotifier() {
	}

	public static void sendTestNotification(Context context, TestNotification notification) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				context.getString(R.string.velrevel_panel), NotificationManager.IMPORTANCE_DEFAULT));
		Notification built = new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.legacy_service_icon)
				.setContentTitle(notification.getTitle())
				.setContentText(notification.getText())
				.setAutoCancel(true)
				.build();
		manager.notify(TEST_NOTIFICATION_ID, built);
	}
}

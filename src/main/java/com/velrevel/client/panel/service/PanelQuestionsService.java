package com.velrevel.client.panel.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;

import com.velrevel.client.panel.R;
import com.velrevel.client.panel.activity.BonusSurveyActivity_;
import com.velrevel.client.panel.provider.PanelPanelsTable;

/**
 * Looks for questions the user has not answered yet and, when there are some, posts the "new
 * questions" notification (id 1, which the bonus survey screen cancels). It stops itself when
 * done.
 */
public class PanelQuestionsService extends Service {

	static final int NOTIFICATION_ID = 1;
	static final String CHANNEL_ID = "legacy_panel_questions";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (countOpenQuestions() > 0) {
			notifyNewQuestions();
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	int countOpenQuestions() {
		Cursor cursor = getContentResolver().query(PanelPanelsTable.CONTENT_URI,
				new String[]{"question_id"}, "question_answered=?", new String[]{"0"}, null);
		if (cursor == null) {
			return 0;
		}
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	private void notifyNewQuestions() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				getString(R.string.panel_survey), NotificationManager.IMPORTANCE_DEFAULT));
		Intent open = new Intent(this, BonusSurveyActivity_.class);
		PendingIntent content = PendingIntent.getActivity(this, 0, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		android.app.Notification notification = new android.app.Notification.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.drawable.legacy_service_icon)
				.setContentTitle(getString(R.string.panel_survey))
				.setContentText(getString(R.string.new_question_text))
				.setContentIntent(content)
				.setAutoCancel(true)
				.build();
		manager.notify(NOTIFICATION_ID, notification);
	}
}

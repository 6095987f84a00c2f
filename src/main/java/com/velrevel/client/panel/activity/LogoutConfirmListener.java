package com.velrevel.client.panel.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import com.velrevel.client.panel.MainApplication;

/**
 * Signs the user out: the app's session ends (its stored panels are cleared) and the start screen
 * opens.
 */
public class LogoutConfirmListener implements DialogInterface.OnClickListener {

	private final Context context;
	private final BasePanelActivity activity;

	public LogoutConfirmListener(Context context, BasePanelActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((MainApplication) activity.getApplication()).onSessionStart();
		Intent intent = new Intent(context, HomeActivity_.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}

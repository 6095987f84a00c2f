package com.almeren.client.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.almeren.client.services.SurveyCheckService;
import com.almeren.client.services.TokenRefreshService;
import com.almeren.client.util.LogUtil;

import app.tracking.AccountStore;

/**
 * Reschedules the survey and token-refresh alarms after boot or package replacement, since alarms
 * do not survive either.
 */
public class BootReceiver extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		String action = intent == null ? null : intent.getAction();
		String id = intent == null ? null : intent.getDataString();
		// Assumes a non-null intent here even though the lines above allow null.
		LogUtil.debug("BootReceiver", "BootReceiver.onReceive starting: action = " + action
								  + ", data = " + (
										  intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED) &&
										  id != null &&
										  !id.contains("com.velrevel.client.panel") ? "(not this app)" : id));
		if (AccountStore.getInstance().hasConsent()) {
			AccountStore store = AccountStore.getInstance();
			// After a package replacement the stored SDK identifier and password are removed, but
			// only when consent was given.
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED) && intent.getData() != null
					&& context.getPackageName().equals(intent.getData().getSchemeSpecificPart())) {
				// Clear the stored SDK credentials after the package was replaced
				Context storeContext = store.appContext;
				SharedPreferences globalPreferences = storeContext.getSharedPreferences("global_preferences", Context.MODE_PRIVATE);
				storeContext.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
				globalPreferences.edit().remove("sdk_identifier").remove("sdk_password").apply();
			}
		}
		// Always scheduled, with or without consent, so survey checks and token refreshes resume.
		SurveyCheckService.scheduleCheck(context, false);
		TokenRefreshService.scheduleRefresh(context);
		LogUtil.debug("BootReceiver", "BootReceiver.onReceive finished");
	}
}

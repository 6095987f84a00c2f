package com.almeren.client.common.activity;

import android.content.Context;

/**
 * Whether the user accepted the terms: the "eula.accepted" flag of the "eula" preferences.
 */
public final class TermsPreferences {

	private TermsPreferences() {
	}

	public static boolean isAccepted(Context context) {
		return context.getSharedPreferences("eula", Context.MODE_PRIVATE).getBoolean("eula.accepted", false);
	}
}

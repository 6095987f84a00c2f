package com.almeren.client.common.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.velrevel.client.panel.R;
import com.velrevel.client.panel.activity.FontLoader;

/**
 * Gives a screen the app's look: the subheader in the subheader font.
 */
public final class ActivityDecorator {

	private ActivityDecorator() {
	}

	public static void decorate(Activity activity) {
		View subheader = activity.findViewById(R.id.subheader_text);
		if (subheader instanceof TextView) {
			((TextView) subheader).setTypeface(FontLoader.load(activity.getAssets(),
					activity.getString(R.string.font_subheader)));
		}
	}
}

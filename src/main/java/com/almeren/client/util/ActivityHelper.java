package com.almeren.client.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.velrevel.client.panel.R;

/**
 * The title bar of the old screens: the title goes into the layout's subheader_text when the
 * layout has one, else into the window title. The title set before the layout exists is applied
 * in onPostCreate.
 */
public class ActivityHelper {

	private final Activity activity;
	private CharSequence title;

	protected ActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public static ActivityHelper create(Activity activity) {
		return new ActivityHelper(activity);
	}

	public void setTitle(CharSequence title) {
		this.title = title;
		applyTitle();
	}

	public void setTitle(int resId) {
		setTitle(activity.getString(resId));
	}

	public void onPostCreate() {
		applyTitle();
	}

	/** Shows or hides the subheader bar. */
	public void showSubheader(boolean show) {
		View subheader = activity.findViewById(R.id.subheader_text);
		if (subheader != null) {
			subheader.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	private void applyTitle() {
		if (title == null) {
			return;
		}
		View view = activity.findViewById(R.id.subheader_text);
		if (view instanceof TextView) {
			((TextView) view).setText(title);
		} else {
			activity.setTitle(title);
		}
	}
}

package com.almeren.client.util;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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

	/** The helper of a screen that does not extend BaseActivity. */
	public static ActivityHelper attach(Activity activity) {
		return create(activity);
	}

	/** A form screen: the window shrinks above the keyboard so that its fields stay visible. */
	public static void prepare(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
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

	/** Shows the window's action bar, when it has one, with the title and the subheader. */
	public void setUpActionBar() {
		ActionBar actionBar = activity.getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(true);
		}
		showSubheader(true);
		applyTitle();
	}

	/** Sets the bar up when the screen is created, afresh or after a restart. */
	public void restoreState(Bundle state) {
		setUpActionBar();
	}

	public void showSubheader() {
		showSubheader(true);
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

package com.velrevel.client.panel.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's done key on the password field logs in.
 */
public class PasswordEditorActionListener implements TextView.OnEditorActionListener {

	private final PanelLoginActivity activity;

	public PasswordEditorActionListener(PanelLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			activity.attemptLogin();
			return true;
		}
		return false;
	}
}

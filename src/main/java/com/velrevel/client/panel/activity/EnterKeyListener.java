package com.velrevel.client.panel.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * The enter key in the last field of the form submits it.
 */
public class EnterKeyListener implements View.OnKeyListener {

	private final WithdrawalActivity activity;

	public EnterKeyListener(WithdrawalActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
			activity.onClick(activity.submitButton);
			return true;
		}
		return false;
	}
}

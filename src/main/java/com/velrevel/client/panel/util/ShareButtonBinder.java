package com.velrevel.client.panel.util;

import android.app.Activity;
import android.widget.Button;

import com.velrevel.client.panel.model.Panel;
import com.velrevel.client.panel.model.PanelUser;
import com.velrevel.client.panel.share.SharePresenter;

/**
 * Makes a button share a panel's referral link from the given screen (see SharePresenter).
 */
public class ShareButtonBinder {

	private final SharePresenter presenter;

	public ShareButtonBinder(Button button, Panel panel, PanelUser user) {
		presenter = new SharePresenter(button, panel, user);
	}

	public void attach(Activity activity) {
		presenter.setActivity(activity);
	}
}

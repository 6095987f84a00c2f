package com.velrevel.client.panel.activity;

import android.content.DialogInterface;

/**
 * Shares the joined panel on Facebook, signing in first if needed.
 */
public class JoinFacebookYesListener implements DialogInterface.OnClickListener {

	private final PanelRefreshActivity activity;

	public JoinFacebookYesListener(PanelRefreshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.ensureFacebookLogin(activity.panelSession.getPanel());
	}
}

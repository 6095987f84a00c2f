package com.velrevel.client.panel.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the referral figures of the panel picked in the spinner; position 0 is "Select A Panel".
 */
public class PanelSelectedListener implements AdapterView.OnItemSelectedListener {

	private final ReferAFriendActivity activity;

	public PanelSelectedListener(ReferAFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (position > 0) {
			com.velrevel.client.panel.model.PanelSession session = activity.panels.get(position - 1);
			activity.presenter.setPanel(session.getPanel(), session.getUser());
			activity.sharePanel(session.getUser());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}

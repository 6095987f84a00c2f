package com.velrevel.client.panel.activity;

import android.view.View;

/**
 * The messages' next button: it turns to the next message, and after the last one goes back to
 * the panel list.
 */
public class NextButtonClickListener implements View.OnClickListener {

	private final MessageActivity activity;

	public NextButtonClickListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int next = activity.viewPager.getCurrentItem() + 1;
		if (activity.messages != null && next < activity.messages.size()) {
			activity.viewPager.setCurrentItem(next);
		} else {
			activity.returnToPanelList();
		}
	}
}

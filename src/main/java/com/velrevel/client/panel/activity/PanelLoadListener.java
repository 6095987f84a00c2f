package com.velrevel.client.panel.activity;

import android.content.Context;
import com.velrevel.client.panel.task.CodeVerificationListener;
import java.util.List;

/**
 * Shows the panel list again once the panels are loaded.
 */
public class PanelLoadListener implements CodeVerificationListener {

	private final MultiPanelActivity activity;

	public PanelLoadListener(MultiPanelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCodeVerified(Context context, List<Integer> results) {
		activity.toggleRefreshProgress();
		activity.queryPanels();
	}
}

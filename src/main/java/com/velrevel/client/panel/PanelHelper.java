package com.velrevel.client.panel;

import android.app.Activity;
import android.content.Intent;

import com.almeren.client.common.PanelAppHelper;
import com.almeren.client.common.service.VelrevelAgentService;

/**
 * Where the panel app goes next: home is the launcher screen, the step after sign-in or the
 * services screen is the panel list, and a loaded panel opens on its progress screen. Starting
 * a joined panel starts the agent service that collects its regions.
 */
public class PanelHelper extends PanelAppHelper {

	static final String HOME = "com.velrevel.client.panel.activity.HomeActivity_";
	static final String PANEL_LIST = "com.velrevel.client.panel.activity.MultiPanelActivity_";
	static final String PANEL_PROGRESS = "com.velrevel.client.panel.activity.PanelProgressActivity_";

	private final MainApplication application;

	public PanelHelper(MainApplication application) {
		this.application = application;
	}

	@Override
	public void start(Activity activity) {
		activity.startService(new Intent(activity, VelrevelAgentService.class));
	}

	@Override
	public void loadPanel(Activity activity) {
		if (application.getPanelManager() != null) {
			activity.startActivity(new Intent().setClassName(activity, PANEL_PROGRESS));
		} else {
			activity.startActivity(new Intent().setClassName(activity, PANEL_LIST));
		}
	}

	@Override
	protected Intent homeIntent(Activity activity) {
		return new Intent().setClassName(activity, HOME);
	}

	@Override
	protected Intent nextIntent(Activity activity) {
		return new Intent().setClassName(activity, PANEL_LIST);
	}
}

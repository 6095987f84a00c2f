package com.velrevel.client.panel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.almeren.client.common.PanelAppHelper;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.common.service.VelrevelAgentService;
import com.velrevel.client.panel.activity.HomeActivity_;
import com.velrevel.client.panel.activity.JoinActivity_;
import com.velrevel.client.panel.activity.ManualVerificationActivity_;
import com.velrevel.client.panel.activity.MultiPanelActivity_;
import com.velrevel.client.panel.activity.PaidVelrevelPanelActivity_;
import com.velrevel.client.panel.activity.PanelCompletionActivity_;
import com.velrevel.client.panel.activity.PanelProfileActivity;
import com.velrevel.client.panel.activity.PanelProgressActivity_;
import com.velrevel.client.panel.activity.SurveyActivity_;
import com.velrevel.client.panel.activity.UnpaidVelrevelPanelActivity_;
import com.velrevel.client.panel.model.PanelSession;

/**
 * Where the panel app goes next: home is the launcher screen, the step after sign-in or the
 * services screen is the panel list, and a panel opens on the screen for its state. Starting a
 * joined panel starts the agent service that collects its regions.
 */
public class PanelHelper extends PanelAppHelper {

	private final MainApplication application;

	public PanelHelper(MainApplication application) {
		this.application = application;
	}

	@Override
	public void start(Activity activity) {
		activity.startService(new Intent(activity, VelrevelAgentService.class));
		launch(activity);
	}

	@Override
	public void loadPanel(Activity activity) {
		if (application.getPanelManager() != null) {
			launch(activity);
		} else {
			activity.startActivity(new Intent(activity, MultiPanelActivity_.class));
		}
	}

	/** With no stored panel, the user is asked for a panel code. */
	public void navigate(Context context) {
		context.startActivity(new Intent(context, ManualVerificationActivity_.class));
	}

	/**
	 * Opens the current panel: joining, then the profile (when the panel requires one and the
	 * user has none) and the survey, then its progress (the balance for paid hourly panels, the
	 * hours for unpaid extended ones), then its completion.
	 */
	public void launch(Activity activity) {
		PanelSession session = application.getPanelManager();
		if (session == null) {
			activity.startActivity(new Intent(activity, MultiPanelActivity_.class));
			return;
		}
		Class<?> screen;
		switch (session.getState()) {
			case PanelSession.STATE_NOT_JOINED:
				screen = JoinActivity_.class;
				break;
			case PanelSession.STATE_JOINED:
				boolean profileNeeded = Boolean.TRUE.equals(session.getPanel().getDemographicsRequired())
						&& !PlacedUserInfoProvider.getInstance().hasProfile();
				screen = profileNeeded ? PanelProfileActivity.class : SurveyActivity_.class;
				break;
			case PanelSession.STATE_IN_PROGRESS:
				if (session.hasRateIncentive()) {
					screen = PaidVelrevelPanelActivity_.class;
				} else if (!session.hasIncentive() && session.isExtendedPanel()) {
					screen = UnpaidVelrevelPanelActivity_.class;
				} else {
					screen = PanelProgressActivity_.class;
				}
				break;
			default:
				screen = PanelCompletionActivity_.class;
				break;
		}
		Intent intent = new Intent(activity, screen);
		intent.putExtra("extra_panel_user_id", session.getPanelUserId());
		activity.startActivity(intent);
	}

	@Override
	protected Intent homeIntent(Activity activity) {
		return new Intent(activity, HomeActivity_.class);
	}

	@Override
	protected Intent nextIntent(Activity activity) {
		return new Intent(activity, MultiPanelActivity_.class);
	}
}

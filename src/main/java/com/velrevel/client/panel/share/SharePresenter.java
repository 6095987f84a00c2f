package com.velrevel.client.panel.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.velrevel.client.panel.model.Panel;
import com.velrevel.client.panel.model.PanelUser;

/**
 * The share button of a panel: it is enabled once a panel is set, and a tap offers the panel's
 * referral link (the panel server's /refer/{panel user id}) to the apps that can send text.
 */
public class SharePresenter implements View.OnClickListener {

	private final Button button;
	private Activity activity;
	private Panel panel;
	private PanelUser user;

	public SharePresenter(Button button, Panel panel, PanelUser user) {
		this.button = button;
		if (button != null) {
			button.setOnClickListener(this);
		}
		setPanel(panel, user);
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setPanel(Panel panel, PanelUser user) {
		this.panel = panel;
		this.user = user;
		if (button != null) {
			button.setEnabled(panel != null && user != null);
		}
	}

	/** The text shared for the panel: its title and the referral link. */
	public String getShareText() {
		return "Join me on " + panel.getTitle() + ": " + PlacedUserInfoProvider.getServiceUrl()
				+ "/refer/" + user.getIdentifier();
	}

	@Override
	public void onClick(View view) {
		if (activity == null || panel == null || user == null) {
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, panel.getTitle());
		send.putExtra(Intent.EXTRA_TEXT, getShareText());
		activity.startActivity(Intent.createChooser(send, panel.getTitle()));
	}
}

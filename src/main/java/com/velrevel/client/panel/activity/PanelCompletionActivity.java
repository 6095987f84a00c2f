/*
 * Shows the completion screen, or a thank-you screen, for the stored panel session: logo, title,
 * incentive value, a days-left value of 0 and an incentive description. onCreate reads the session
 * before super.onCreate; a null session sends the user to MultiPanelActivity_. If the panel allows
 * Facebook sharing and the default preferences permit it, dialog 1 is shown once per user id,
 * tracked in a per-user preferences file. shareOnFacebook runs a share task when already logged in
 * and otherwise starts login. Back always returns to panel selection.
 */
package com.velrevel.client.panel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almeren.client.common.provider.FacebookServiceProvider;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.PanelImageLoader;
import com.velrevel.client.panel.model.Panel;
import com.velrevel.client.panel.model.PanelSession;

import java.text.DecimalFormat;

public class PanelCompletionActivity extends BasePanelActivity {

	TextView incentiveValue;

	TextView incentiveDescription;

	TextView incentiveSign;

	TextView incentiveLabel;

	TextView incentiveDescriptionLabel;

	TextView daysLeftValue;

	TextView daysLeftLabel;

	ImageView panelLogo;

	TextView completeText;

	TextView panelDescription;

	RelativeLayout incentiveDescriptionWrapper;

	RelativeLayout incentiveWrapper;

	RelativeLayout daysLeftWrapper;

	/**
	 * Session taken from MainApplication at the start of onCreate; the share dialog and
	 * shareOnFacebook read the panel from it.
	 */
	PanelSession currentPanel;
	SharedPreferences prefs;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Read before super.onCreate so the logo can be set on panelLogo, which
		// PanelCompletionActivity_ binds before calling this method.
		this.currentPanel = ((MainApplication) (this.getApplication())).getPanelManager();

		getHelper().setUpActionBar();

		if (this.currentPanel != null) {
			final Bitmap logoBitmap = PanelImageLoader.loadLogo(this, this.currentPanel.getPanel());
			if (logoBitmap != null) {
				this.panelLogo.setImageBitmap(logoBitmap);
			}

			// The separate description view is hidden because the description is folded into
			// completeText below.
			if (this.panelDescription != null) {
				this.panelDescription.setVisibility(View.GONE);
			}
		}

		super.onCreate(savedInstanceState);

		if (this.currentPanel != null) {

			this.completeText = (TextView) this.findViewById(R.id.panel_complete_text);
			this.daysLeftWrapper = (RelativeLayout) this.findViewById(R.id.panel_days_left_wrapper);
			this.incentiveWrapper = (RelativeLayout) this.findViewById(R.id.panel_incentive_wrapper);

			final TextView txt = (TextView) this.findViewById(R.id.subheader_text);
			txt.setTypeface(FontLoader.load(getAssets(),getResources().getString(R.string.font_subheader)));
			txt.setText(this.currentPanel.getPanel().getTitle());

			final Typeface panelNumbers = FontLoader.load(getAssets(),getResources().getString(R.string.panel_numbers));
			this.daysLeftValue.setTypeface(panelNumbers);
			this.incentiveValue.setTypeface(panelNumbers);
			this.incentiveSign.setTypeface(panelNumbers);
			this.incentiveDescription.setTypeface(panelNumbers);

			final Typeface panelLabels = FontLoader.load(getAssets(),getResources().getString(R.string.panel_labels));
			this.daysLeftLabel.setTypeface(panelLabels);
			this.incentiveLabel.setTypeface(panelLabels);
			this.incentiveDescriptionLabel.setTypeface(panelLabels);

			// A complete session shows the completion string followed by the description.
			// Otherwise the description comes first, then a thank-you line, and the days-left and
			// incentive boxes are hidden.
			if (this.currentPanel.isComplete()) {

				String displayText = this.getResources().getString(R.string.panel_completion);
				if (this.currentPanel.getPanel().getDescription() != null) {
					displayText += "\n\n" + this.currentPanel.getPanel().getDescription();
				}
				this.completeText.setText(displayText);
				this.completeText.setVisibility(View.VISIBLE);
			} else {

				this.completeText.setVisibility(View.VISIBLE);
				this.daysLeftWrapper.setVisibility(View.GONE);
				this.incentiveWrapper.setVisibility(View.GONE);

				String displayText = "";
				if (this.currentPanel.getPanel().getDescription() != null) {
					displayText += this.currentPanel.getPanel().getDescription() + "\n\n";
				}
				displayText += "Thank you for agreeing to participate in this location panel.";

				this.completeText.setText(displayText);
			}

			// Hides the incentive box when the panel has an incentive but its value is not to be
			// shown.
			if (this.currentPanel.hasIncentive() && !this.currentPanel.getPanel().isShowIncentiveValue()) {
				this.incentiveWrapper.setVisibility(View.GONE);
			}

			// "##.00" always prints two decimals and no required integer digit, so 12.5 becomes
			// "12.50" and 0.75 becomes ".75".
			final DecimalFormat df = new DecimalFormat("##.00");

			final double incentive = this.currentPanel.getPanel().getIncentiveValue();

			if (this.incentiveValue != null) {
				// Whole values print without decimals: 25.0 has equal ceil and floor and shows
				// "25", while 25.5 goes through the decimal format.
				if (Math.ceil(incentive) == Math.floor(incentive)) {
					this.incentiveValue.setText(Integer.toString((int) incentive));
				} else {
					this.incentiveValue.setText(df.format(incentive));
				}

				// Days left is set to "0" in green, RGB 0,144,0.
				this.daysLeftValue.setText("0");
				this.daysLeftValue.setTextColor(Color.rgb(0, 144, 0));
			}
			final float scale = this.getResources().getDisplayMetrics().density;

			RelativeLayout.LayoutParams incentiveLayoutParams = (RelativeLayout.LayoutParams) this.incentiveWrapper.getLayoutParams();
			// Adjust the font size of the description to its length
			if (this.currentPanel.hasIncentiveDescription()) {
				// The incentive box's layout params change in both branches and are reapplied with
				// setLayoutParams. With a description it gets margins of 10, 2 and 20 dp, which
				// become 20, 4 and 40 px at density 2.0. Without one, the description wrapper is
				// hidden and the box aligns to the parent's top.
				String incentiveText = this.currentPanel.getPanel().getIncentiveDescription();
				this.incentiveDescription.setText(incentiveText);

				// Under 14 characters uses 20dip and 14 to 19 characters uses 16dip; 20 or more
				// keeps the size from the layout.
				if (incentiveText.length() < 14) {
					this.incentiveDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
				} else if (incentiveText.length() < 20) {
					this.incentiveDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
				}

				// Re-adjust incentive wrapper layout params
				incentiveLayoutParams.setMargins((int) (10 * scale), (int) (2 * scale), (int) (20 * scale), 0);
			} else {
				// Hide the container
				this.incentiveDescriptionWrapper.setVisibility(View.GONE);

				// Re-adjust incentive wrapper layout params
				incentiveLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			}

			// Set new layout for the incentive
			this.incentiveWrapper.setLayoutParams(incentiveLayoutParams);

			// The preferences file is named after the panel's user id, so the "asked to share"
			// flag is kept separately for each user; it defaults to false.
			this.prefs = getSharedPreferences(this.currentPanel.getPanel().getUserId(), Context.MODE_PRIVATE);
			final boolean askedToShare = this.prefs.getBoolean("panel_asked_to_share_completed", false);
			final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(PanelCompletionActivity.this);

			// Show the dialog and update the local preference to the fact that
			// they've been asked
			if (!askedToShare && this.currentPanel.getPanel().isFacebookSharing()
					&& settings.getBoolean("PREF_FACEBOOK_NOTIFICATIONS", true)) {
				// The flag is committed before the dialog appears, so the prompt shows at most
				// once per user, even if declined.
				this.prefs.edit().putBoolean("panel_asked_to_share_completed", true).commit();

				// Skips showDialog when the activity is already finishing.
				if (!this.isFinishing()) {
					showDialog(1);
				}
			}
		} else {

			// boot out to panel selection
			final Intent intent = new Intent(this, MultiPanelActivity_.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
		}
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;

		switch (id) {
		case 1: // Facebook share
			final Panel panel = this.currentPanel.getPanel();
			String question = "";

			// The question wording depends on whether the panel has incentives enabled.
			if (!panel.isIncentiveEnabled()) {
				question = this.getString(R.string.fbs_join_dialog_text);
			} else {
				question = "Would you like to share your incentive completion with your friends?";
			}

			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(question)
					.setTitle("Share on Facebook?")
					.setPositiveButton("Yes", new ShareDialogPositiveListener(this, panel))
					.setNegativeButton("No", new ShareDialogNegativeListener(this));
			dialog = builder.create();
			break;
		case 2: // Sharing on Facebook

			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("Sharing on Facebook...");
			progressDialog.setCancelable(true);

			dialog = progressDialog;
			break;
		}

		return dialog;
	}

	protected final void shareOnFacebook(final Panel panel) {

		// The provider is looked up under the "facebook" key and cast, so that key must map to a
		// FacebookServiceProvider.
		final FacebookServiceProvider fbs = (FacebookServiceProvider) (((MainApplication) this.getApplication()).getProvider("facebook"));
		String action = "join";

		// The action passed to the share task is "incentive" for incentive-enabled panels and
		// "join" otherwise.
		if (panel.isIncentiveEnabled()) {
			action = "incentive";
		}

		// When not logged in, the panel is handed to FacebookSignInListener instead of starting
		// the task here.
		if (fbs.isLoggedIn()) {
			new shareOnFacebookTask(this, action).execute(new Panel[]{panel});
		} else {
			fbs.login(this, new FacebookSignInListener(this, fbs, panel));
		}
	}

	@Override
	public void onBackPressed() {
		// Back clears up to MultiPanelActivity_ with a slide animation and finishes this screen,
		// rather than returning to whatever was below it.
		final Intent intent = new Intent(this, MultiPanelActivity_.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);

		this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		this.finish();
	}

	/**
	 * Inflates default_action into the given menu and reports it as handled.
	 */
	@Override
	public final boolean prepareOptionsMenu(final Menu menu) {
		this.getMenuInflater().inflate(R.menu.default_action, menu);
		return true;
	}
}

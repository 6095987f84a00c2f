/*
 * Builds the join screen for the current panel session and starts the join. onCreate loads the
 * session, optionally for a user id passed as an intent extra. Only when the session user is
 * REGISTERED does it fill the logo, title, fonts and one of three incentive layouts: a fixed
 * amount, per-day and per-30-days rate values, or none. For other users it sets the description
 * and starts the region provider. alignLayout places the shown incentive block depending on
 * whether an incentive description exists. joinPanel records the join through several tracking
 * calls and then starts the region provider. JoinActivity_ assigns every view field before this
 * onCreate reads them.
 */
package com.velrevel.client.panel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almeren.client.android.PlacedAgentInternal;
import com.almeren.client.common.BaseApplication;
import com.almeren.client.common.activity.ActivityDecorator;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.PanelImageLoader;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.tracking.EventTracker;
import com.velrevel.client.panel.model.Panel;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.model.PanelUser;

import java.text.DecimalFormat;

public class JoinActivity extends BasePanelActivity {

	// hold session values
	PlacedAgentInternal placedAgent;
	/**
	 * Session for the panel being joined, set in onCreate and read again by the incentive branches
	 * and alignLayout.
	 */
	PanelSession panelSession;
	Panel panel;
	/**
	 * Display density used to turn dp values into pixels, so 10 dp becomes 20 px at a density of
	 * 2.0; the int casts truncate any fraction.
	 */
	Float density;
	ImageView logoView;
	TextView paidVelrevelText;
	TextView already_have_account_link;
	TextView copyDescription;
	RelativeLayout incentiveWrapper;
	LinearLayout copyDescriptionWrapper;
	RelativeLayout incentiveDescriptionWrapper;
	TextView incentiveDescription;
	LinearLayout logoWrapper;
	TextView incentiveValue;
	TextView incentiveLabel;
	TextView incentiveLabelDay;
	TextView incentiveDescriptionLabel;
	RelativeLayout incentiveWrapper30Days;
	RelativeLayout incentiveWrapperDay;
	TextView incentiveLabel30Days;
	TextView incentiveSign;
	TextView incentiveValue30Days;
	TextView incentiveSignDay;
	TextView incentiveValueDay;
	TextView incentiveSign30Days;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = this.getIntent().getExtras();
		String panelUserId = null;
		// When the intent names a panel user, that user's panel manager is loaded first so
		// getPanelManager below returns that user's session; without the extra, the session the
		// application already holds is used.
		if (extras != null) {
			panelUserId = extras.getString("extra_panel_user_id");
		}
		if (panelUserId != null) {
			((MainApplication) this.getApplication())
					.loadPanelManager(panelUserId);
		}
		// Get Session values
		panelSession = ((MainApplication) getApplication()).getPanelManager();
		panel = panelSession.getPanel();
		density = this.getResources().getDisplayMetrics().density;
		// set up the action bar
		getHelper().setUpActionBar();

		// Set for every user status, so users who are not registered still see the panel
		// description.
		copyDescription.setText(panel.getDescription());
		ActivityDecorator.decorate(this);
		// Only REGISTERED users get the rest of the screen filled in; any other status starts the
		// region provider and leaves the logo, font and incentive views as the layout defines
		// them.
		if (panelSession.getUser().getStatus() != PanelUser.PanelUserStatus.REGISTERED) {
			((MainApplication) this.getApplication()).getRegionProvider()
					.start(this);
		} else {
			// Get the Placed agent
			placedAgent = ((MainApplication) this.getApplication())
					.getPlacedAgent();
			if (((MainApplication) this.getApplication()).isDebugEnabled())
				this.sendBroadcast(new Intent(
						"com.almeren.client.common.receiver.ACTION_START_VELREVEL_SERVICE"));

			// The link is shown only to users who are not logged in; otherwise it keeps its layout
			// visibility.
			if (!PlacedUserInfoProvider.getInstance().isLoggedIn()) {
				already_have_account_link.setVisibility(View.VISIBLE);
			}
			// Modify the display to adjust for HOURLY incentives
			if (panel.isIncentiveEnabled() && !panel.isHourly()
					&& !panel.isShowIncentiveValue()) {
				incentiveWrapper.setVisibility(View.GONE);
			}

			// Load the logo image
			Bitmap logoBitmap = PanelImageLoader.loadLogo(this, panel);
			// A null bitmap leaves the logo the layout already shows.
			if (logoBitmap != null) {
				logoView.setImageBitmap(logoBitmap);
			}

			// Dynamically load font for headers
			TextView textView = (TextView) findViewById(R.id.subheader_text);
			// Each typeface is loaded from an asset name held in a string resource, so fonts can
			// change without touching this code.
			Typeface headerFont = FontLoader.load(this.getAssets(), this
					.getResources().getString(R.string.font_subheader));
			textView.setTypeface(headerFont);
			textView.setText(panelSession.getPanel().getTitle());

			// Dynamically load font for numbers
			Typeface numberFont = FontLoader.load(this.getAssets(), this
					.getResources().getString(R.string.panel_numbers));
			incentiveValue.setTypeface(numberFont);
			incentiveValueDay.setTypeface(numberFont);
			incentiveValue30Days.setTypeface(numberFont);
			incentiveSign.setTypeface(numberFont);
			incentiveSign30Days.setTypeface(numberFont);
			incentiveSignDay.setTypeface(numberFont);
			incentiveDescription.setTypeface(numberFont);

			// Dynamically load font for labels
			Typeface labelFont = FontLoader.load(this.getAssets(), this
					.getResources().getString(R.string.panel_labels));
			incentiveLabel.setTypeface(labelFont);
			incentiveLabel30Days.setTypeface(labelFont);
			incentiveLabelDay.setTypeface(labelFont);
			incentiveDescriptionLabel.setTypeface(labelFont);

			// Only one incentive layout is chosen, and a fixed incentive is checked before a rate
			// incentive, so a session reporting both shows the fixed amount.
			if (panelSession.hasFixedIncentive()) {
				if (panelSession.getPanel().isShowIncentiveValue()) {
					DecimalFormat df = new DecimalFormat("#0.00");
					Double incentive = panelSession.getPanel().getIncentiveValue();
					// Whole amounts drop the decimals: 5.0 has equal ceiling and floor and shows
					// as 5, while 5.5 shows as 5.50 through the pattern.
					if (Math.ceil(incentive) == Math.floor(incentive)) {
						// No decimal point needed
						incentiveValue.setText(Integer.toString(incentive
								.intValue()));

					} else {
						incentiveValue.setText(df.format(incentive));
					}
					incentiveWrapper.setVisibility(View.VISIBLE);
				} else {
					incentiveWrapper.setVisibility(View.GONE);
				}
			} else if (panelSession.hasRateIncentive()) {
				Double incentiveRate = panelSession.getPanel().getRate();
				String incentiveType = panelSession.getPanel().getIncentiveType();
				DecimalFormat df;
				// HOURLY rates keep two decimals with grouping; any other type shows whole numbers
				// with grouping, rounded half-even by DecimalFormat's default, and the sign views
				// beside both values are hidden.
				if (incentiveType.equals("HOURLY")) {
					df = new DecimalFormat("#,##0.00");
				} else {
					df = new DecimalFormat("##,###,##0");
					incentiveSignDay.setVisibility(View.GONE);
					incentiveSign30Days.setVisibility(View.GONE);
				}
				// The single-value wrapper gives way to the per-day and per-30-days pair.
				incentiveWrapper.setVisibility(View.GONE);
				incentiveWrapper30Days.setVisibility(View.VISIBLE);
				incentiveWrapperDay.setVisibility(View.VISIBLE);
				// The rate is multiplied as an hourly figure: a rate of 1.5 gives 36 per day and
				// 1080 per 30 days.
				Double incentiveDay = incentiveRate * 24;
				Double incentive30Days = incentiveDay * 30;
				incentiveValueDay.setText(df.format(incentiveDay));
				incentiveValue30Days.setText(df.format(incentive30Days));
				// check the size of the text field, shrink if it's greater than
				// 6 chars
				if (incentiveType.equals("HOURLY")
						&& df.format(incentive30Days).length() > 6) {
					// Only HOURLY values shrink: at a rate of 1.5 the 30-day value formats as
					// 1,080.00, eight characters, so both values drop to 22 dip and the signs move
					// down 10 dp; a rate of 0.25 gives 180.00, six characters, and keeps the
					// layout sizes.
					incentiveValueDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							22);
					incentiveValue30Days.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 22);

					int pixels = (int) (10 * density);
					incentiveSignDay.setPadding(0, pixels, 0, 0);
					pixels = (int) (10 * density);
					incentiveSign30Days.setPadding(0, pixels, 0, 0);
				}
			} else {
				incentiveWrapper.setVisibility(View.GONE);
			}
			// align layouts based on incentive description
			if (panelSession.hasRateIncentive())
				alignLayout(incentiveWrapper30Days);
			else
				alignLayout(incentiveWrapper);

			// When the session has no description, its wrapper is hidden and alignLayout above has
			// already pinned the incentive block to the top instead of adding margins.
			if (panelSession.hasIncentiveDescription()) {
				// load incentive description, if any
				String incentiveDescrip = panel.getIncentiveDescription();
				incentiveDescription.setText(incentiveDescrip);

				// shrink text if it doesn't fit
				if (incentiveDescrip.length() < 14) {
					// Shorter text gets a larger size: under 14 characters uses 20 dip, 14 to 19
					// characters uses 16 dip, and 20 or more keeps the layout's size.
					incentiveDescription.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 20);
				} else if (incentiveDescrip.length() < 20) {
					incentiveDescription.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 16);
				}
			} else {
				incentiveDescriptionWrapper.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Edits the block's RelativeLayout params in place and sets them back so the change takes
	 * effect. With a description, the block gets left, top and right margins of 10, 2 and 20 dp,
	 * for example 15, 3 and 30 px at density 1.5. Without one, it is aligned to the top of its
	 * parent. It needs panelSession and density set, which onCreate does first.
	 */
	private void alignLayout(RelativeLayout wrapper) {
		// add margins when there is an incentive description, else align to the top
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) wrapper
				.getLayoutParams();
		if (panelSession.hasIncentiveDescription()) {
			params.setMargins((int) (10 * density), (int) (2 * density),
					(int) (20 * density), 0);
		} else {
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		}

		wrapper.setLayoutParams(params);
	}

	/**
	 * Initialises the placed agent, then opens the login screen and finishes this activity so Back
	 * does not return here.
	 */
	protected final void updateSettingsIcon() {
		((MainApplication) this.getApplication()).initPlacedAgent();
		this.startActivity(new Intent(this, PanelLoginActivity_.class));
		this.finish();
	}

	/**
	 * Records the join, then starts the region provider, which onCreate starts only for users who
	 * are not REGISTERED. The tracked label is Register Join for logged-in users and Panel Join
	 * otherwise.
	 */
	protected final void joinPanel() {
		if (provider.isLoggedIn()) {
			EventTracker.trackEvent(this, "Join Panel",
					"Register Join");
		} else {
			EventTracker.trackEvent(this, "Join Panel",
					"Panel Join");
		}
		// Integrate MobileAppTracking and Tapjoy
		BaseApplication baseApp = (BaseApplication) getApplicationContext();
		// An exception from these calls is caught and dropped, so it does not stop the join from
		// reaching the placed agent and the region provider.
		try {
			com.mobileapptracker.c mat = new com.mobileapptracker.c(
					getApplicationContext(), "YOUR_MAT_ADVERTISER_ID",
					"YOUR_MAT_CONVERSION_KEY", (byte) 0);
			mat.a("YOUR_MAT_SITE_ID");
			com.tapjoy.a_2.a(this, baseApp.getPrimaryUrl(),
					baseApp.getFallbackUrl());
			com.tapjoy.a_2.a();
			com.tapjoy.a_2.b(baseApp.getNotificationChannel());
		} catch (Exception e) {
			// ignored
		}
		com.flurry.android.e.a("Join a Panel");
		// onCreate sets placedAgent only for REGISTERED users; any other user who joins gets it here.
		placedAgent = ((MainApplication) this.getApplication()).getPlacedAgent();
		placedAgent.logCustomEvent("Panel Join");
		// Now the region provider
		((MainApplication) this.getApplication()).getRegionProvider().start(this);
	}

	/**
	 * Inflates the default action menu only for logged-in users, and returns true whether or not
	 * anything was inflated.
	 */
	@Override
	public final boolean prepareOptionsMenu(Menu menu) {
		if (provider.isLoggedIn()) {
			getMenuInflater().inflate(R.menu.default_action, menu);
		}
		return true;
	}
}

/*
 * Shows a paid panel's balance screen, with available funds, a 30-day figure and a yearly
 * projection, all computed from the stored PanelUser and Panel. onCreate styles the views and
 * wires referral sharing and panel updates, then calls refreshContent. onResume calls
 * refreshContent again, so the figures are recomputed each time the screen returns. refreshContent
 * reloads the session from MainApplication and finishes the activity when there is none. Panels
 * with incentive type "HOURLY_POINTS" hide the currency signs, floor the balances and send
 * updateSettingsIcon to the prize list; other panels go to paid panel settings.
 */
package com.velrevel.client.panel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.PanelImageLoader;
import com.velrevel.client.panel.model.Panel;
import com.velrevel.client.panel.model.PanelUser;
import com.velrevel.client.panel.util.IncentiveFormats;
import com.velrevel.client.panel.util.ShareButtonBinder;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * Shows the earnings balance of a paid panel.
 */
public class PaidVelrevelPanelActivity extends PanelRefreshActivity {

	/**
	 * Pattern for android.text.format.DateFormat.format: two-digit month, two-digit day,
	 * four-digit year, separated by slashes.
	 */
	private static final String DETAILED_DATE_FORMAT = "MM/dd/yyyy";

	/**
	 * View fields are assigned from the paid_velrevel layout by PaidVelrevelPanelActivity_ before
	 * this class's onCreate runs; until then they are null.
	 */
	TextView panelText;

	TextView earningsText;

	TextView last30DaysText;

	TextView projectedText;

	TextView earningsSign;

	TextView thirtyDaysSign;

	TextView projectedSign;

	TextView earningsLabel;

	TextView thirtyDaysLabel;

	TextView projectedLabel;

	Button withdrawalButton;

	Button shareButton;

	ImageView logoImage;

	ImageView subheaderIcon;

	TextView shareLink;

	/**
	 * Expects the view fields to be bound already, as PaidVelrevelPanelActivity_ does before
	 * calling into this method. With no stored panel, it styles nothing and opens panel selection
	 * instead.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.getHelper().setUpActionBar();
		this.subheaderIcon.setImageResource(R.drawable.subheader_locator);

		// report the screen view
		com.google.analytics.tracking.android.m.b().f("Panel - balance");

		if (panelSession != null) {

			final TextView txt = (TextView) findViewById(R.id.subheader_text);
			txt.setTypeface(FontLoader.load(getAssets(),getResources().getString(R.string.font_subheader)));

			if (panelSession != null && panelSession.getPanel() != null) {
				txt.setText(panelSession.getPanel().getTitle());
			} else {
				txt.setText("Balance");
			}

			// The numbers typeface goes on the three amounts and their sign views, and the labels
			// typeface goes on the three labels.
			final Typeface panelNumbers =FontLoader.load(getAssets(),getResources().getString(R.string.panel_numbers));
			this.earningsText.setTypeface(panelNumbers);
			this.last30DaysText.setTypeface(panelNumbers);
			this.projectedText.setTypeface(panelNumbers);
			this.projectedSign.setTypeface(panelNumbers);
			this.thirtyDaysSign.setTypeface(panelNumbers);
			this.earningsSign.setTypeface(panelNumbers);

			final Typeface panelLabels = FontLoader.load(getAssets(),getResources().getString(R.string.panel_labels));
			this.earningsLabel.setTypeface(panelLabels);
			this.thirtyDaysLabel.setTypeface(panelLabels);
			this.projectedLabel.setTypeface(panelLabels);

			// The first fill of the figures happens here. refreshContent reassigns panelSession
			// from the application, so the logo and incentive checks below read the reloaded
			// session.
			this.refreshContent();

			final Bitmap logoBitmap = PanelImageLoader.loadLogo(this, panelSession.getPanel());
			if (logoBitmap != null) {
				this.logoImage.setImageBitmap(logoBitmap);
			}

			// For points panels the amounts drop their currency signs, and the earnings label and
			// withdrawal button switch to points wording.
			if ("HOURLY_POINTS".equals(panelSession.getPanel().getIncentiveType())) {
				this.projectedSign.setVisibility(View.GONE);
				this.thirtyDaysSign.setVisibility(View.GONE);
				this.earningsSign.setVisibility(View.GONE);
				this.earningsLabel.setText(R.string.points_earned);
				this.withdrawalButton.setText(R.string.points_button_text);
			}

			// Referral panels reveal the raf_view section and bind both the share button and the
			// share link to this panel and user.
			if (panelSession.getPanel().isReferral()) {
				((LinearLayout) findViewById(R.id.raf_view)).setVisibility(View.VISIBLE);
				new ShareButtonBinder(this.shareButton, panelSession.getPanel(), panelSession.getUser()).attach(this);
				this.shareLink.setOnClickListener(new ShareLinkClickListener(this));
			}

			final String userId = panelSession.getUser().getIdentifier();

			// The updates group stays visible only for an hourly-points panel whose message update
			// is non-empty and not the literal text "null"; then its button opens updates for this
			// user id.
			if (!panelSession.getPanel().isHourlyPoints() || TextUtils.isEmpty(panelSession.getPanel().getMessageUpdate()) || panelSession.getPanel().getMessageUpdate().equals("null")) {
				((LinearLayout) findViewById(R.id.panel_updates_group)).setVisibility(View.GONE);
			} else {
				((LinearLayout) findViewById(R.id.panel_updates_button)).setOnClickListener(new PanelUpdatesClickListener(this, userId));
			}

		} else {
			// boot out to panel selection
			final Intent intent = new Intent(this, MultiPanelActivity_.class);
			// CLEAR_TOP returns to an existing MultiPanelActivity_ instance by removing the
			// activities above it; this activity is not finished here.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the stored session on every resume, so values changed while another screen was
		// open are shown.
		this.refreshContent();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		this.getMenuInflater().inflate(R.menu.velrevel_panel, menu);

		// The debug menu item is kept only when the application reports debug enabled.
		if (!getMainApplication().isDebugEnabled()) {
			menu.removeItem(R.id.menu_debug);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_accounts:
			final Intent intent = new Intent(this, PanelServicesActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Points panels open PrizeListActivity with the user identifier in the "extra_panel_user"
	 * extra; all other incentive types open PaidPanelSettingsActivity_.
	 */
	protected final void updateSettingsIcon() {
		// PANEL USER - CHECK IF POINTS
		if ("HOURLY_POINTS".equals(panelSession.getPanel().getIncentiveType())) {
			final Intent intent = new Intent(this, PrizeListActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("extra_panel_user", panelSession.getUser().getIdentifier());
			startActivity(intent);
		} else {
			this.startActivity(new Intent(PaidVelrevelPanelActivity.this, PaidPanelSettingsActivity_.class));
		}
	}

	/**
	 * Recomputes every figure from the session's PanelUser and Panel. It uses the format chosen by
	 * IncentiveFormats for the panel's incentive type and shrinks long amounts.
	 */
	@Override
	public final void refreshContent() {
		// reload the stored panel
		panelSession = ((MainApplication) getApplication()).getPanelManager();

		// With no stored session there is nothing to show, so the activity closes.
		if (panelSession == null) {
			this.finish();
		} else {

			final PanelUser panelUser = panelSession.getUser();
			final Panel panel = panelSession.getPanel();

			String panelDescription = panelSession.getPanel().getDescription();
			// An end date equal to Date(0), the epoch, means no end date; any other value appends
			// the "set to end on" sentence.
			final Date defaultIncentiveDate = new Date(0);
			final Date endDate = panelSession.getPanel().getEndDate();
			if (!defaultIncentiveDate.equals(endDate)) {
				panelDescription += "\n\nThis panel is set to end on " + DateFormat.format(DETAILED_DATE_FORMAT, panelSession.getPanel().getEndDate());
			}

			this.panelText.setText(panelDescription);

			final Double earnings = panelUser.getEarnings();

			// Create the right formatting
			final DecimalFormat df = IncentiveFormats.forIncentiveType(panelSession.getPanel().getIncentiveType());

			final Long currentTime = System.currentTimeMillis();
			final Long activeDate = panelUser.getActiveDate();

			// Get the days the panel user has been active
			Double daysPanelActive = (double) (currentTime - activeDate) / 1000;
			// Elapsed milliseconds become days, so 432,000,000 ms / 1000 / 60 / 60 / 24 = 5.0. The
			// result is then raised to at least 1, which makes a user joined an hour ago count as
			// 1 day.
			daysPanelActive = daysPanelActive / 60 / 60 / 24;
			// Make sure that the days are set to at least 1 to avoid division by zero
			daysPanelActive = Math.max(daysPanelActive, 1.0);

			// Set the amount in the withdrawal screen and get the value
			// for the available funds
			Double withdrawalAmount = panelUser.getWithdrawals();
			// A missing withdrawal total counts as zero in every subtraction below.
			if (withdrawalAmount == null) {
				withdrawalAmount = 0.0;
			}

			// Available funds never go negative: earnings 10 and withdrawals 12 give 0.
			Double availableFunds = Math.max(0.0, earnings - withdrawalAmount);

			// Before day 5 the middle box shows a 30-day projection with the label changed to
			// match. From day 5 it shows the server-reported last-30-days value.
			if (daysPanelActive < 5) {

				// If the user has been in the panel for less than 5 days,
				// we use an hourly rate to estimate the next 30 days.
				this.thirtyDaysLabel.setText("Proj.\n30 Days");

				Double amount = 0.0;
				if (isEarlyDays(daysPanelActive)) {
					// Treats the panel rate as hourly: a rate of 0.5 gives 0.5 × 24 × 30 = 360,
					// and withdrawals are subtracted before display.
					amount = panel.getRate() * 24 * 30;
				} else {
					final double daysPanelActivePerDay = daysPanelActive;
					final double averageEarningsPerDay = earnings / daysPanelActivePerDay;
					final double averageEarningsPerMonth = averageEarningsPerDay * 30;
					amount = averageEarningsPerMonth;
				}

				// Calculate the value for the current and future 30 days
				final Double adjustedEarnings30Days = amount - withdrawalAmount;
				this.last30DaysText.setText(df.format(adjustedEarnings30Days));
			} else {
				final Double reportedEarnings = panelUser.getEarnings30Days();
				// A null reported value shows "N/A" instead of a formatted number.
				this.last30DaysText.setText((reportedEarnings != null) ? df.format(reportedEarnings) : "N/A");
			}

			// Calculate the projected value for the year
			Double projected = 0.;
			final Double earnings30Days = panelUser.getEarnings30Days();
			if (earnings != null && earnings > 0 && earnings30Days != null) {
				final double daysPanelActivePerDay = daysPanelActive;
				if (isEarlyDays(daysPanelActivePerDay)) {
					// The early-days projection is the hourly rate over a full year, 24 × 365
					// hours, minus withdrawals.
					projected = panel.getRate() * 24 * 365 - withdrawalAmount;
				} else {
					// The divisor is capped at 30 days. With earnings 100, earnings30Days 30 and
					// 60 days active, the result is (100 − 30) + (30 / 30) × 365 = 435, minus
					// withdrawals.
					final double daysForHighestProjection = Math.min(30, daysPanelActivePerDay);
					projected = ((earnings - earnings30Days) + (earnings30Days / daysForHighestProjection) * 365) - withdrawalAmount;
				}
			}

			Double checkedEarnings = null;

			if (panelUser.getEarnings() != null) {

				checkedEarnings = panelUser.getEarnings();

				// Points are shown as whole numbers, so both the checked earnings and the
				// available funds are floored, e.g. 12.9 becomes 12.
				if (panelSession.getPanel().getIncentiveType().equals("HOURLY_POINTS")) {
					checkedEarnings = Math.floor(checkedEarnings);
					availableFunds = Math.floor(availableFunds);
				}
			}

			// When the user has no earnings value the balance shows a formatted zero rather than
			// available funds.
			this.earningsText.setText((checkedEarnings != null) ? df.format(availableFunds) : df.format(0));
			this.projectedText.setText((projected != 0.) ? df.format(projected) : "N/A");

			// shrink the font for long amounts
			if (df.format(availableFunds).length() > 7) {
				this.earningsText.setTextSize(24);
			}
			// shrink the font for long amounts
			if (df.format(projected).length() > 7) {
				this.projectedText.setTextSize(24);
				this.last30DaysText.setTextSize(24);
			}
		}
	}

	private static boolean isEarlyDays(final double daysPanelActive) {
		return daysPanelActive < 5;
	}

	/**
	 * Inflates the default_action menu into the given menu and reports it as handled.
	 */
	@Override
	public final boolean prepareOptionsMenu(final Menu menu) {
		this.getMenuInflater().inflate(R.menu.default_action, menu);
		return true;
	}
}

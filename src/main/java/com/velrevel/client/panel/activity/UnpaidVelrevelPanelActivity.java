/*
 * Shows the current user's unpaid incentive units as months, days and hours. onCreate styles the
 * subheader and the number and label views, and refreshContent recomputes the three numbers from
 * the panel manager's user. The options menu hides debug outside debug mode, and its accounts item
 * opens the services screen. A subclass binds the six text views before this onCreate runs.
 */
package com.velrevel.client.panel.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.R;

public class UnpaidVelrevelPanelActivity extends PanelRefreshActivity {

	TextView unpaidHoursLabel;
	TextView unpaidDaysLabel;
	TextView unpaidMonthsLabel;
	
	TextView unpaidHoursText;
	TextView unpaidDaysText;
	TextView unpaidMonthsText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getHelper().showSubheader();
		
		final TextView subheaderText = (TextView) this.findViewById(R.id.subheader_text);
		subheaderText.setTypeface(FontLoader.load(this.getAssets(), this.getResources().getString(R.string.font_subheader)));
		subheaderText.setText(this.getResources().getString(R.string.velrevel_panel));
		
		// Numbers and labels get separate fonts, each loaded by a name held in string resources.
		Typeface numberFont = FontLoader.load(this.getAssets(), this.getResources().getString(R.string.panel_numbers));
		this.unpaidDaysText.setTypeface(numberFont);
		this.unpaidMonthsText.setTypeface(numberFont);
		this.unpaidHoursText.setTypeface(numberFont);
		
		Typeface labelFont = FontLoader.load(this.getAssets(), this.getResources().getString(R.string.panel_labels));
		this.unpaidDaysLabel.setTypeface(labelFont);
		this.unpaidMonthsLabel.setTypeface(labelFont);
		this.unpaidHoursLabel.setTypeface(labelFont);
		
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		inflater.inflate(R.menu.velrevel_panel, menu);

		if (!provider.isDebug())
			menu.removeItem(R.id.menu_debug);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = null;
		switch (item.getItemId()) {
			case R.id.menu_accounts:
				intent = new Intent(this, PanelServicesActivity.class);
				// CLEAR_TOP reuses an existing services screen in the back stack and drops the
				// screens above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				break;
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	@Override
	protected final void refreshContent(){
		// Whole days from unpaid hours by integer division; for example 1000 hours gives 41 days,
		// which is 1 month and 11 days, and 16 hours.
		final int hours = ((MainApplication) this.getApplication()).getPanelManager().getUser().getIncentiveUnits().intValue();
		final int days = hours / 24;
		// Months are fixed 30-day blocks, not calendar months, and leftover days carry over; 59
		// days give 1 month and 29 days.
		final int months = days / 30;
		final int remainingDays = days % 30;
		this.unpaidDaysText.setText(Integer.toString(remainingDays));
		this.unpaidMonthsText.setText(Integer.toString(months));
		this.unpaidHoursText.setText(Integer.toString(hours % 24));
	}
	
	@Override
	public final boolean prepareOptionsMenu(final Menu menu_) {
        
        // Logged-out users get no action items from this method.
        if (provider.isLoggedIn()) {
            final MenuInflater menuInflater = this.getMenuInflater();
            menuInflater.inflate(R.menu.default_action, menu_);
        }   
        
        return true;
            
    }
}

/*
 * Subclass that sets the unpaid layout and binds the three number views and three label views
 * before calling the parent onCreate. All six must be bound first, because the parent onCreate
 * sets a font on each of them.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.velrevel.client.panel.R;

public class UnpaidVelrevelPanelActivity_ extends UnpaidVelrevelPanelActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.unpaid_velrevel);
		unpaidHoursLabel = ((TextView) findViewById(R.id.unpaid_hours_label));
		unpaidDaysLabel = ((TextView) findViewById(R.id.unpaid_days_label));
		unpaidHoursText = ((TextView) findViewById(R.id.unpaid_hours_text));
		unpaidDaysText = ((TextView) findViewById(R.id.unpaid_days_text));
		unpaidMonthsText = ((TextView) findViewById(R.id.unpaid_months_text));
		unpaidMonthsLabel = ((TextView) findViewById(R.id.unpaid_months_label));
		super.onCreate(savedInstanceState);
	}

}

/*
 * Subclass that sets the refer_a_friend layout and binds the share button, metric table, spinner,
 * spinner wrapper and each metric text view to the parent's fields, then calls the parent
 * onCreate. The order matters: the parent onCreate reads shareButton, spinnerWrapper and
 * panelSpinner, and showStats writes to the text views.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velrevel.client.panel.R;

public class ReferAFriendActivity_ extends ReferAFriendActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.refer_a_friend);
		shareButton = ((Button) findViewById(R.id.share_button));
		metricTable = ((LinearLayout) findViewById(R.id.metric_table));
		membersMonthDirect = ((TextView) findViewById(R.id.members_month_direct));
		membersMonthTotal = ((TextView) findViewById(R.id.members_month_total));
		creditMonthDirect = ((TextView) findViewById(R.id.credit_month_direct));
		creditMonthYou = ((TextView) findViewById(R.id.credit_month_you));
		membersTotalDirect = ((TextView) findViewById(R.id.members_total_direct));
		membersMonthExtended = ((TextView) findViewById(R.id.members_month_extended));
		spinnerWrapper = ((LinearLayout) findViewById(R.id.raf_panel_spinner_wrapper));
		membersTotal = ((TextView) findViewById(R.id.members_total));
		creditMonthExtended = ((TextView) findViewById(R.id.credit_month_extended));
		panelSpinner = ((Spinner) findViewById(R.id.raf_panel_spinner));
		membersTotalExtended = ((TextView) findViewById(R.id.members_total_extended));
		creditMonthTotal = ((TextView) findViewById(R.id.credit_month_total));
		// Called last, so the layout is already set even when the parent finishes early because no
		// panels qualify.
		super.onCreate(savedInstanceState);
	}

}

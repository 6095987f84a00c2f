/*
 * Binds each view field that JoinActivity reads to the join layout and attaches click listeners to
 * the next button and the login link. It then runs JoinActivity's onCreate.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrevel.client.panel.R;

public class JoinActivity_ extends JoinActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set and the fields assigned before super.onCreate, because
		// JoinActivity.onCreate uses these views at once and would find them null if it ran first.
		setContentView(R.layout.join);
		incentiveWrapper30Days = (RelativeLayout) findViewById(R.id.panel_incentive_wrapper_30_days);
		incentiveSignDay = (TextView) findViewById(R.id.panel_incentive_sign_day);
		incentiveValueDay = (TextView) findViewById(R.id.panel_incentive_value_day);
		incentiveValue = (TextView) findViewById(R.id.panel_incentive_value);
		incentiveValue30Days = (TextView) findViewById(R.id.panel_incentive_value_30_days);
		copyDescriptionWrapper = (LinearLayout) findViewById(R.id.panel_copy_description_wrapper);
		incentiveDescriptionWrapper = (RelativeLayout) findViewById(R.id.panel_incentive_description_wrapper);
		incentiveDescriptionLabel = (TextView) findViewById(R.id.panel_incentive_description_label);
		incentiveSign = (TextView) findViewById(R.id.panel_incentive_sign);
		logoView = (ImageView) findViewById(R.id.panel_logo);
		incentiveLabel = (TextView) findViewById(R.id.panel_incentive_label);
		incentiveLabel30Days = (TextView) findViewById(R.id.panel_incentive_label_30_days);
		incentiveDescription = (TextView) findViewById(R.id.panel_incentive_description);
		already_have_account_link = (TextView) findViewById(R.id.already_have_account_link);
		incentiveLabelDay = (TextView) findViewById(R.id.panel_incentive_label_day);
		copyDescription = (TextView) findViewById(R.id.panel_copy_description);
		incentiveWrapperDay = (RelativeLayout) findViewById(R.id.panel_incentive_wrapper_day);
		logoWrapper = (LinearLayout) findViewById(R.id.panel_logo_wrapper);
		paidVelrevelText = (TextView) findViewById(R.id.paidVelrevelText);
		incentiveWrapper = (RelativeLayout) findViewById(R.id.panel_incentive_wrapper);
		incentiveSign30Days = (TextView) findViewById(R.id.panel_incentive_sign_30_days);
		// Both listeners receive this activity. The login link view is the same one JoinActivity
		// makes visible for users who are not logged in.
		findViewById(R.id.nextButton).setOnClickListener(
				new NextClickListener(this));
		findViewById(R.id.already_have_account_link).setOnClickListener(
				new LoginLinkClickListener(this));
		// This call runs last; JoinActivity.onCreate calls its own super.onCreate before reading
		// any view.
		super.onCreate(savedInstanceState);
	}

}

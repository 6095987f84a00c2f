/*
 * Binds every view field that PaidVelrevelPanelActivity reads from the paid_velrevel layout,
 * attaches the withdrawal click listener, and only then calls the parent onCreate. The parent
 * styles and fills these views, so the assignments must come first.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrevel.client.panel.R;

public class PaidVelrevelPanelActivity_ extends PaidVelrevelPanelActivity {
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before any findViewById call, or every lookup would return
        // null.
        setContentView(R.layout.paid_velrevel);
        this.withdrawalButton = ((Button) findViewById(R.id.paid_panel_withdrawal_button));
        this.projectedText = ((TextView) findViewById(R.id.paid_panel_projected_text));
        this.last30DaysText = ((TextView) findViewById(R.id.paid_panel_last_30_days_text));
        this.earningsLabel = ((TextView) findViewById(R.id.paid_earnings_label));
        this.thirtyDaysSign = ((TextView) findViewById(R.id.paid_thirty_days_sign));
        this.projectedLabel = ((TextView) findViewById(R.id.paid_projected_label));
        this.logoImage = ((ImageView) findViewById(R.id.velrevel_panel_logo));
        this.shareLink = ((TextView) findViewById(R.id.panel_share_link));
        this.panelText = ((TextView) findViewById(R.id.paid_panel_text));
        this.thirtyDaysLabel = ((TextView) findViewById(R.id.paid_thirty_days_label));
        this.earningsSign = ((TextView) findViewById(R.id.paid_earnings_sign));
        this.earningsText = ((TextView) findViewById(R.id.paid_panel_earnings_text));
        this.subheaderIcon = ((ImageView) findViewById(R.id.subheader_icon));
        this.projectedSign = ((TextView) findViewById(R.id.paid_projected_sign));
        this.shareButton = ((Button) findViewById(R.id.panel_share_button));
        findViewById(R.id.paid_panel_withdrawal_button).setOnClickListener(new WithdrawalButtonClickListener(this));
        // Called last so the parent's onCreate sees every field already assigned.
        super.onCreate(savedInstanceState);
    }

}

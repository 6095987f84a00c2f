/*
 * Sets the panel_progress layout and assigns every view field that PanelCompletionActivity reads,
 * then calls its onCreate. The parent uses panelLogo and panelDescription before its own
 * super.onCreate, so these assignments must come first.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrevel.client.panel.R;

public class PanelCompletionActivity_ extends PanelCompletionActivity {
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.panel_progress);
        this.incentiveValue = ((TextView) findViewById(R.id.panel_incentive_value));
        this.panelLogo = ((ImageView) findViewById(R.id.panel_logo));
        this.incentiveDescriptionWrapper = ((RelativeLayout) findViewById(R.id.panel_incentive_description_wrapper));
        this.incentiveDescriptionLabel = ((TextView) findViewById(R.id.panel_incentive_description_label));
        this.daysLeftLabel = ((TextView) findViewById(R.id.panel_days_left_label));
        this.daysLeftValue = ((TextView) findViewById(R.id.panel_days_left_value));
        this.incentiveWrapper = ((RelativeLayout) findViewById(R.id.panel_incentive_wrapper));
        this.completeText = ((TextView) findViewById(R.id.panel_complete_text));
        this.daysLeftWrapper = ((RelativeLayout) findViewById(R.id.panel_days_left_wrapper));
        this.incentiveDescription = ((TextView) findViewById(R.id.panel_incentive_description));
        this.incentiveSign = ((TextView) findViewById(R.id.panel_incentive_sign));
        this.incentiveLabel = ((TextView) findViewById(R.id.panel_incentive_label));
        // findViewById returns null if panel_description is not in the layout, and the parent
        // checks for that null before hiding it.
        this.panelDescription = ((TextView) findViewById(R.id.panel_description));
        super.onCreate(savedInstanceState);
    }

}

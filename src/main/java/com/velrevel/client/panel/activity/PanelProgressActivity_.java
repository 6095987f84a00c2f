/*
 * Subclass that sets the panel_progress layout, binds its views into the fields
 * PanelProgressActivity uses, and only then calls the parent onCreate. The order matters: the
 * parent's onCreate and refreshContent read those fields directly, so calling super first would
 * find them null.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrevel.client.panel.R;

public class PanelProgressActivity_ extends PanelProgressActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view is set before initialize, because findViewById returns null until the
        // layout is inflated.
        setContentView(R.layout.panel_progress);
        this.initialize();
        super.onCreate(savedInstanceState);
    }
    
    /**
     * Each id must exist in panel_progress with the matching view type; otherwise the cast fails
     * or the field stays null.
     */
    private void initialize() {
        incentiveSignView = ((TextView) findViewById(R.id.panel_incentive_sign));
        incentiveValueView = ((TextView) findViewById(R.id.panel_incentive_value));
        incentiveWrapper = ((RelativeLayout) findViewById(R.id.panel_incentive_wrapper));
        incentiveLabelView = ((TextView) findViewById(R.id.panel_incentive_label));
        daysLeftValueView = ((TextView) findViewById(R.id.panel_days_left_value));
        daysLeftWrapper = ((RelativeLayout) findViewById(R.id.panel_days_left_wrapper));
        daysLeftLabelView = ((TextView) findViewById(R.id.panel_days_left_label));
        incentiveDescriptionView = ((TextView) findViewById(R.id.panel_incentive_description));
        incentiveWrapperDescription = ((RelativeLayout) findViewById(R.id.panel_incentive_description_wrapper));
        incentiveDescriptionLabelView = ((TextView) findViewById(R.id.panel_incentive_description_label));
        logoView = ((ImageView) findViewById(R.id.panel_logo));
        descriptionView = ((TextView) findViewById(R.id.panel_description));
    }
    
}

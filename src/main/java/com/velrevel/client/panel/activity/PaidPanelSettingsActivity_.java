/*
 * Sets the paid-settings layout, looks up the views the base activity needs, and wires the next,
 * back and review-terms clicks to verifyAndWithdraw, closeActivity and updateSettingsIcon.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velrevel.client.panel.R;

public class PaidPanelSettingsActivity_ extends PaidPanelSettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.paid_settings);
        
        backButton = (Button) findViewById(R.id.back_button);
        nextButton = (Button) findViewById(R.id.next_button);
        availableEarnings = (TextView) findViewById(R.id.settings_available_earnings);
        subheaderIcon = (ImageView) findViewById(R.id.subheader_icon);
        paypalRadio = (RadioButton) findViewById(R.id.radio_paypal);
        reviewTermsText = (TextView) findViewById(R.id.review_terms);
        
        
        // Next button
        findViewById(R.id.next_button).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                verifyAndWithdraw();
            }
        });
        
        // Back button
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
                
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
                
         // Review terms link
        findViewById(R.id.review_terms).setOnClickListener(new View.OnClickListener() {
                    
         @Override
         public void onClick(View view) {
             // The review-terms link calls updateSettingsIcon, which runs
             // ActivityUtils.initActivity on this activity.
             updateSettingsIcon();
         }
        });

                
        // Called last because the base onCreate and onResume use availableEarnings, subheaderIcon
        // and paypalRadio, which must already be assigned.
        super.onCreate(savedInstanceState);
    }

}

/*
 * Builds the panel list screen by setting its layout and looking up the refresh button and
 * progress bar, then wiring the button to refreshPanels.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.velrevel.client.panel.R;

public class MultiPanelActivity_ extends MultiPanelActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.multipanel);
        
        refreshButton = (ImageButton) findViewById(R.id.refresh_button);
        progressBar = (ProgressBar) findViewById(R.id.subheader_progress_bar);
        
        // The refresh button reloads the panels
        findViewById(R.id.refresh_button).setOnClickListener(new View.OnClickListener() {
                	
            @Override
            public void onClick(View view) {
                refreshPanels();
            }
        });
       
        // Runs last because the base onCreate already uses the content view, refreshButton and
        // progressBar.
        super.onCreate(savedInstanceState);
    }

}

/*
 * Starts a BugSense session, sets the home layout and binds the progress bar before HomeActivity's
 * onCreate, which passes that bar to its tasks.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.bugsense.trace.BugSenseHandler;
import com.velrevel.client.panel.R;

public class HomeActivity_ extends HomeActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		setContentView(R.layout.home);
		progressBar = (ProgressBar) findViewById(R.id.home_progress_bar);
		super.onCreate(savedInstanceState);
	}

}

/*
 * Prize list screen that sets its layout and title, keeps the subheader progress bar and refresh
 * button, and hands refresh clicks to a listener. The refresh start and finish callbacks post
 * their runnables through runOnUiThread, so the views are updated on the UI thread whatever thread
 * calls them.
 */
package com.velrevel.client.panel.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.velrevel.client.panel.R;
import com.velrevel.client.panel.ui.PanelFragmentActivity;
import com.velrevel.client.panel.ui.RefreshListener;

public class PrizeListActivity  extends PanelFragmentActivity implements RefreshListener {

	ProgressBar progressBar;
	ImageButton refreshButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prizelist);
		getHelper().restoreState(savedInstanceState);
		getHelper().setTitle(R.string.points_header);
		getHelper();
	    com.google.analytics.tracking.android.m.b().f("Prize list");
		progressBar = (ProgressBar) this.findViewById(R.id.subheader_progress_bar);
		refreshButton = (ImageButton) this.findViewById(R.id.refresh_button);
		refreshButton.setOnClickListener(new RefreshClickListener(this));
	}
	
	
	@Override
	public final void onRefreshStarted() {
		
		this.runOnUiThread(new RefreshStartedRunnable(this));
			
	}
	
	@Override
	public final void onRefreshFinished() {
		
		this.runOnUiThread(new RefreshFinishedRunnable(this));
	
	}


}

/*
 * Base for panel screens that keep recent-activity data current. onCreate loads the panel session,
 * optionally for the panel id passed as extra_panel_user_id, and starts a refresh. onResume
 * refreshes again once 8 or more hours have passed, using a time kept both in a field and in
 * panel_prefs. A refresh runs a LoginFlow with one RecentActivityLoader step, and results arrive
 * in onCodeVerified, which posts them to the UI thread. onRefreshComplete may offer a one-time
 * Facebook join dialog and calls the refreshContent hook when every result is 1. It also carries
 * the Facebook session through the activity lifecycle and provides helpers for logging in and
 * posting a panel.
 */
package com.velrevel.client.panel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.facebook.Session;
import com.almeren.client.common.provider.FacebookServiceProvider;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.model.Panel;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.task.CodeVerificationListener;
import com.velrevel.client.panel.task.LoginFlow;
import com.velrevel.client.panel.task.RecentActivityLoader;

import java.util.Date;
import java.util.List;

import org.joda.time.Period;
import org.joda.time.PeriodType;

public class PanelRefreshActivity extends BasePanelActivity implements 
CodeVerificationListener{ 

	private LoginFlow refreshTask;
	/**
	 * Zero means this instance has not refreshed yet; onResume then falls back to the stored time.
	 */
	private long lastRefreshTime = 0l;

	Context context; 
	
	PanelSession panelSession;
	 
	private Session.StatusCallback sessionCallback = new RefreshSessionCallback(this);

	Handler handler = new Handler();

	// shows the Facebook join dialog once per panel and refreshes the content when every result is 1
	void onRefreshComplete(List<Integer> values) {
		// Starts true, so an empty result list counts as success.
		boolean allSucceeded = true;
		for (Integer value : values) {
			if (value.intValue() != 1) {
				allSucceeded = false;
			}
		}

		if (panelSession != null && panelSession.getPanel() != null) {
			// The panel comes from the application's panel manager rather than from the
			// panelSession field.
			Panel panel = ((MainApplication) getApplication()).getPanelManager().getPanel();
			// A preference file named by the panel's user id, so the first-show flag is kept
			// separately for each panel.
			SharedPreferences panelPreferences = getSharedPreferences(panel.getUserId(), 0);
			if (panelPreferences.getBoolean("panel_first_show", true)) {
				SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this);
				if (panel.isFacebookSharing() && defaultPreferences.getBoolean("PREF_FACEBOOK_NOTIFICATIONS", true)) {
					// The flag is cleared before showing, so the dialog is offered at most once
					// per panel, even if the activity is finishing or showDialog throws.
					panelPreferences.edit().putBoolean("panel_first_show", false).commit();
					try {
						// Skipped on a finishing activity, where showing a dialog would fail.
						if (!isFinishing()) {
							showDialog(200);
						}
					} catch (Exception e) {}
				}
			}
		}

		if (allSucceeded) {
			refreshContent();
		}
	}

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		Bundle extras = getIntent().getExtras();

		String panelId = null;        
		if (extras != null) {
			panelId = extras.getString("extra_panel_user_id");
		}

		if (panelId != null) {
			MainApplication application = (MainApplication)getApplication();
			// Loaded before getPanelManager, so the session read below belongs to the requested
			// panel.
			application.loadPanelManager(panelId);
		}
		
		panelSession = ((MainApplication) getApplication()).getPanelManager();

		Panel panel = panelSession.getPanel();

		if(panel != null){
			// Also sets lastRefreshTime, so the onResume that follows creation does not refresh a
			// second time.
			this.refreshPanel(panel);
		}

		FacebookServiceProvider.restoreSession(this, savedInstanceState, sessionCallback);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(panelSession != null){

			Panel panel = panelSession.getPanel();

			if(panel != null){
				long lastRefresh = lastRefreshTime;
				// With the field still zero, the stored time is used; if nothing was stored it is
				// 0, the hour count from the epoch is huge, and a refresh is forced.
				if(0l == lastRefreshTime)
					lastRefresh = getSharedPreferences("panel_prefs", 0).getLong("points_refresh", 0l);

				// Whole hours, truncated. Example: last refresh at 09:00 and resume at 16:59 give
				// 7, so no refresh; resuming at 17:00 gives 8 and refreshes.
				Period period = new Period(lastRefresh, new Date().getTime(), PeriodType.hours());

				// Refreshes again once period.getHours() reaches 8 since the last refresh.
				if(period.getHours() >= 8){
					refreshPanel(panel);
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Session.getActiveSession().addCallback(sessionCallback);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Session.saveSession(Session.getActiveSession(), outState);
	}

	@Override
	public void onStop() {
		super.onStop();
		Session.getActiveSession().removeCallback(sessionCallback);
	}

	/**
	 * Empty hook here; PanelProgressActivity overrides it to redraw its numbers.
	 */
	protected void refreshContent(){		
	}

	private void refreshPanel(Panel panel){

		// The time is recorded before the task starts, so a refresh cancelled in onPause still
		// counts toward the 8-hour wait.
		lastRefreshTime = new Date().getTime();
		
		getSharedPreferences("panel_prefs", 0).edit().putLong("points_refresh", lastRefreshTime).commit();
		
		// context is this activity, which implements CodeVerificationListener, so results come
		// back to onCodeVerified.
		refreshTask = new LoginFlow(context, (CodeVerificationListener) context);
		
		refreshTask.addStep(new RecentActivityLoader(context, provider, panel.getUserId()));
		
		refreshTask.setShowProgress(true);
		refreshTask.start("Please Wait", "Updating Recent Activity");
	}

	@Override
	public final void onCodeVerified(Context context, List<Integer> values){
		// runOnUiThread runs the runnable on the main thread, so UI work happens there whichever
		// thread reports the result.
		runOnUiThread(new UpdateResultRunnable(this, values));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		// Matches the id passed to showDialog in onRefreshComplete.
		case 200:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.fbs_join_dialog_text))
			.setTitle(getString(R.string.fbs_generic_dialog_title)).setPositiveButton("Yes", new JoinFacebookYesListener(this))
			.setNegativeButton("No", new JoinFacebookNoListener(this));
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	@Override 
	public void onBackPressed() {
		// Back returns to the panel list with automatic selection off, clearing activities above
		// it and sliding out to the right.
		Intent intent = new Intent(this,MultiPanelActivity_.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("auto_select_panel", false);
		startActivity(intent);		
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		finish();
	}

	@Override
	protected void onPause() {
		// A running refresh is cancelled when the screen leaves the foreground.
		if(refreshTask != null){
			refreshTask.cancel();
		}
		super.onPause();
	}

	protected final void ensureFacebookLogin(Panel panel) {
		FacebookServiceProvider fbProvider = (FacebookServiceProvider) ((MainApplication) context.getApplicationContext()).getProvider("facebook");

		// An existing login posts straight away; otherwise the login callback is given the
		// provider and the panel to carry on after login.
		if (fbProvider.isLoggedIn()) {
			postToFacebook(panel);
		} else {
			fbProvider.login(PanelRefreshActivity.this, new FacebookLoginCallback(this, fbProvider, panel));
		}
	}
	

	final void postToFacebook(Panel panel) {
		FacebookServiceProvider fbService = FacebookServiceProvider.getInstance();

		// The post task starts here only when requestPublishPermissions returns true; on false
		// this method posts nothing itself.
		if (fbService.requestPublishPermissions(this, new FacebookPostCallback(this, fbService, panel))) {
			new PostToFacebookTask(this).execute(panel);
		}	
	}


}

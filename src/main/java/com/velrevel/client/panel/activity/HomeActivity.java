/*
 * Decides where the app goes at launch. On a first fresh start, or when the user is not logged in,
 * it runs a non-cancelable LoginFlow; otherwise it loads panels with LoadPanelsTask. After code
 * verification, onCodeVerified uses the rewards table and the panel list to open manual
 * verification, a single panel's join screen, the multi-panel screen or the navigator's default.
 * The first_run preference in panel_prefs is cleared only once verification finds rewards rows.
 */
package com.velrevel.client.panel.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.velrevel.client.panel.AppInitializer;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.PanelRepository;
import com.velrevel.client.panel.task.CodeVerificationListener;
import com.velrevel.client.panel.task.LoginFlow;
import com.velrevel.client.panel.task.LoginStep;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.provider.PanelRewardsTable;

import java.util.List;

public class HomeActivity extends BasePanelActivity implements
		CodeVerificationListener {

	/**
	 * Set by the subclass before onCreate runs, because the login step and the panel task receive
	 * it there.
	 */
	ProgressBar progressBar;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppInitializer.initialize(this);

		final SharedPreferences prefs = this.getSharedPreferences("panel_prefs", 0);
		final boolean firstRun = prefs.getBoolean("first_run", true);
		// Login runs when first_run is still true on a fresh launch rather than a restore, or
		// whenever the provider reports no login.
		if ((firstRun && savedInstanceState == null) || !provider.isLoggedIn()) {
			final LoginFlow f = new LoginFlow(this, this);
			f.addStep(new LoginStep(this, provider, progressBar));
			f.setCancelable(false);
			f.start();

		} else {
			new LoadPanelsTask(this, progressBar).execute(new Integer[0]);
		}

        // Any exception from this call is swallowed, so startup continues.
        try {
            com.flurry.android.e.a();
        } catch (Exception e){

        }
	}

	@Override
	public final void onCodeVerified(final Context context, final List<Integer> list) {
		// The list must hold at least one element. A first value of 3 opens the multi-panel screen
		// only for a logged-in user and otherwise closes this activity.
		if (list.get(0) == 3) {
			if (PlacedUserInfoProvider.getInstance().isLoggedIn()) {
				this.startActivity(new Intent(context, MultiPanelActivity_.class));
			} else {
				this.finish();
			}
		} else {
			final PanelRepository panelRepository = ((MainApplication) this.getApplication()).getPanelStore();
			final Cursor cursor = this.getContentResolver().query(PanelRewardsTable.CONTENT_URI, (String[]) null, (String) null, (String[]) null, (String) null);
			final int count;

			// No rewards rows sends the user to manual verification and leaves first_run set.
			if (!cursor.moveToFirst()) {
                cursor.close();
			    this.startActivity(new Intent(context, ManualVerificationActivity_.class));
            } else {

                count = cursor.getCount();
                cursor.close();

                final List<PanelSession> panels = panelRepository.getPanels();
                final SharedPreferences prefs = this.getSharedPreferences("panel_prefs", 0);
                prefs.edit().putBoolean("first_run", false).commit();
                Intent intent = null;

                // A single panel opens its join screen when there is one rewards row or no login.
                // For example, one panel with three rows and a logged-in user goes to the
                // multi-panel screen instead.
                if (panels.size() == 1 && (count == 1 || !provider.isLoggedIn())) {
                    ((MainApplication) this.getApplication()).setPanelManager(panels.get(0));
                    (intent = new Intent(context, JoinActivity_.class)).putExtra("extra_panel_user_id", panels.get(0).getUser().getIdentifier());
                } else if (panels.size() > 0) {
                    intent = new Intent(context, MultiPanelActivity_.class);
                } else {
                    this.progressBar.setProgress(100);
                    ((MainApplication) this.getApplication()).getNavigator().navigate(context);
                }
                if (intent != null) {
                    this.progressBar.setProgress(100);
                    this.startActivity(intent);
                }
            }
		}
	}
}

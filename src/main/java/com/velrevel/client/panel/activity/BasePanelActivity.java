/*
 * Base screen for the panel activities. onCreate reloads the panel session from an id saved in
 * onSaveInstanceState and attaches listeners to whichever footer links the layout has. It also
 * registers a local receiver for survey-update-event, which onDestroy unregisters. The options
 * menu hides items by debug and login state. The settings item's target and the settings icon both
 * follow pending bonus surveys and messages, and the icon is refreshed on each resume.
 */
package com.velrevel.client.panel.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.almeren.client.common.BaseApplication;
import com.almeren.client.common.activity.BaseActivity;
import com.velrevel.client.panel.MainApplication;
import com.velrevel.client.panel.R;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.model.PanelNotifications;

public class BasePanelActivity extends BaseActivity
{
    /**
     * Created with the activity and registered for its whole life, from onCreate to onDestroy.
     */
    private BroadcastReceiver surveyUpdateReceiver = new SurveyUpdateReceiver(this);

    @Override
    public final BaseApplication getBaseApplication()
    {
        return (MainApplication) getApplication();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A fresh start has no saved state, so the application's current session is left as it is.
        if (savedInstanceState != null)
        {
            String manager = savedInstanceState.getString("current_panel_manager");
            // The same id is saved under both keys; the second is read only if the first is
            // missing.
            if (manager == null)
            {
            	manager = savedInstanceState.getString("extra_panel_user_id");
            }
            if (manager != null) {
            	((MainApplication) getApplication()).loadPanelManager(manager);
            }
        }
        
        // These are found only if a subclass set the content view before this onCreate ran; absent
        // links stay null and get no listener.
        TextView privacyLink = (TextView) findViewById(R.id.privacy_link);
        TextView eulaLink = (TextView) findViewById(R.id.eula_link);
        TextView sweepstakesLink = (TextView) findViewById(R.id.sweepstakes_link);

        if (privacyLink != null)
        {
            privacyLink.setOnClickListener(new PrivacyLinkClickListener(this));
        }
        
        if (eulaLink != null)
        {
            eulaLink.setOnClickListener(new EulaLinkClickListener(this));
        }

        if (sweepstakesLink != null)
        {
            sweepstakesLink.setOnClickListener(new SweepstakesLinkClickListener(this));
        }
        
        LocalBroadcastManager.getInstance(this).registerReceiver(surveyUpdateReceiver, new IntentFilter("survey-update-event"));
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        updateSettingsIcon();
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
        com.flurry.android.e.a(this, ((MainApplication) this.getApplication()).getAppSecret());
        com.flurry.android.e.a();
        com.flurry.android.e.b();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        com.flurry.android.e.a(this);
    }
    
    @Override
    protected void onDestroy()
    {
    	LocalBroadcastManager.getInstance(this).unregisterReceiver(surveyUpdateReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.panel, menu);

        // The debug item stays only in debug mode, and logout and settings stay only while logged
        // in.
        if (!provider.isDebugMode()) {
            menu.removeItem(R.id.menu_debug);
        }
        
        if (!provider.isLoggedIn()) {
        	menu.removeItem(R.id.menu_logout);
        	menu.removeItem(R.id.menu_settings);
        }

        return true;
    }

    @Override
    public boolean prepareOptionsMenu(Menu menu)
    {
        return true;
    }

    private void updateSettingsIcon()
    {
    	// True if either a bonus survey or messages are waiting; onResume calls this so the icon
    	// matches each time the screen returns.
    	boolean hasNotifications = PanelNotifications.hasBonusSurvey(this) || PanelNotifications.hasMessages(this);
    	Button settings = (Button) findViewById(R.id.menu_settings);
    	// Screens without a settings button are left unchanged.
    	if (settings != null && !hasNotifications) {
    		settings.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.gear_icon), null, null);
    	} else if (settings != null && hasNotifications) {
    		settings.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.glowing_envelope), null, null);
    	}
    }
    
    public final MainApplication getMainApplication()
    {
        return (MainApplication) getApplication();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
        case R.id.menu_settings:
        	// Bonus survey first, then messages, then the plain preferences screen, the same
        	// conditions that pick the envelope icon.
        	if (PanelNotifications.hasBonusSurvey(this)) {
        		startActivity(new Intent(this, BonusSurveyActivity_.class));
        	} else if (PanelNotifications.hasMessages(this)) {
        		startActivity(new Intent(this, MessageActivity.class));
        	} else {
        		startActivity(new Intent(this, PanelPreferenceActivity.class));
        	}
            break;
        case R.id.menu_panels:
        case R.id.menu_multi_panel:
            Intent intent = new Intent(BasePanelActivity.this, MultiPanelActivity_.class);
            // CLEAR_TOP brings an existing panel list to the front and closes the screens above it
            // rather than stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            break;
        case R.id.menu_profile:
            startActivity(new Intent(this, PanelProfileActivity.class));
            break;
        case R.id.menu_logout:
            new AlertDialog.Builder(this).setTitle("Logout").setMessage("Log out? You can only make progress towards your rewards when you are logged in.").setPositiveButton("Yes", new LogoutConfirmListener(this, this)).setNegativeButton("No", new LogoutCancelListener(this)).show();
            break;
        case R.id.menu_settings_options:
            startActivity(new Intent(BasePanelActivity.this, PanelPreferenceActivity.class));
            break;
        // Unhandled items go to the base class; every handled case returns true.
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle)
    {
        MainApplication app = (MainApplication) getApplication();
        // false skips the refresh, since only the user id is needed here.
        PanelSession mgr = app.resolvePanelManager(false);
        // With no session or no user nothing is saved, and the next onCreate keeps the
        // application's current session.
        if (mgr != null && mgr.getUser() != null)
        {
            bundle.putString("current_panel_manager", mgr.getUser().getIdentifier());
            bundle.putString("extra_panel_user_id", mgr.getUser().getIdentifier());
        }
        super.onSaveInstanceState(bundle);
    }

}

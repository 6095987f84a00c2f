/*
 * Application object that configures the shared base application and keeps the current panel
 * session and panel repository. On create it registers a receiver, starts the questions service on
 * first launch and binds the logged-in user's credentials to the repository. onSessionStart wipes
 * the panel tables, stops trackers, drops the session and repository, and logs the user out of the
 * provider and the agent. Activities read the session through getPanelManager or
 * resolvePanelManager, and getPanelStore rebuilds the repository after it has been dropped.
 */
package com.velrevel.client.panel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.almeren.client.android.PlacedAgentInternal;
import com.almeren.client.common.BaseApplication;
import com.almeren.client.common.PanelAppHelper;
import com.almeren.client.common.provider.FoursquareProvider;
import com.almeren.client.common.provider.PlacedUserInfoProvider;
import com.almeren.client.common.provider.ProviderConfig;
import com.almeren.client.common.provider.ServiceProvider;
import com.almeren.client.common.receiver.VelrevelServiceReceiver;
import com.velrevel.client.panel.model.PanelSession;
import com.velrevel.client.panel.provider.PanelAnswersTable;
import com.velrevel.client.panel.provider.PanelCacheTable;
import com.velrevel.client.panel.provider.PanelMessagesTable;
import com.velrevel.client.panel.provider.PanelPanelsTable;
import com.velrevel.client.panel.provider.PanelProfilesTable;
import com.velrevel.client.panel.provider.PanelQuestionsTable;
import com.velrevel.client.panel.provider.PanelRewardsTable;
import com.velrevel.client.panel.provider.PanelSessionsTable;
import com.velrevel.client.panel.provider.PanelSurveysTable;
import com.velrevel.client.panel.service.PanelQuestionsService;

@org.acra.annotation.ReportsCrashes(formKey = "YOUR_CRASH_REPORT_FORM_KEY")
public class MainApplication extends BaseApplication
{
    /**
     * Returned by getRegionProvider, getNavigator and getPanelLauncher alike.
     */
    private PanelHelper panelAppHelper = new PanelHelper(this);
    /**
     * Null until a panel is loaded or set, and null again after initPlacedAgent or onSessionStart.
     */
    private PanelSession panelManager;
    
    private PanelRepository panelStore = new PanelRepository(this);

    @Override
    public void onCreate()
    {
        super.onCreate();
        VelrevelServiceReceiver.register(this);

        // Defaults to true, so the questions service starts from here only on the very first
        // launch; after false is committed it is never started here again, though onActivityResume
        // starts it on each resume.
        Boolean firstcreate = getSharedPreferences("APP_NAME", MODE_PRIVATE).getBoolean("first_create", true);
        if (firstcreate)
        {
            startService(new Intent(this, PanelQuestionsService.class));
            getSharedPreferences("APP_NAME", MODE_PRIVATE).edit().putBoolean("first_create", Boolean.valueOf(false)).commit();
        }
        // Assumes the "velrevel" provider is registered by BaseApplication; a null result would
        // throw here.
        PlacedUserInfoProvider velrevelProvider = (PlacedUserInfoProvider) getProvider("velrevel");
        if (velrevelProvider.isLoggedIn()) {
        	panelStore.setCredentials(velrevelProvider.getCredentials());
        }
    }


	@Override
	public final PanelAppHelper getRegionProvider()
    {
        return panelAppHelper;
    }

	/** Decides where the start screen goes when no stored panel tells. */
	public final PanelHelper getNavigator()
	{
		return panelAppHelper;
	}

	/** Opens the current panel on the screen for its state. */
	public final PanelHelper getPanelLauncher()
	{
		return panelAppHelper;
	}

	/** Each return to the panel list checks again for questions waiting to be answered. */
	public final void onActivityResume()
	{
		startService(new Intent(this, PanelQuestionsService.class));
	}

    public final void initPlacedAgent() 
    {
        panelManager = null;
    }

    public final void loadPanelManager(String panelId)
    {
    	// Goes through getPanelStore so that a repository dropped by onSessionStart is rebuilt
    	// first.
    	panelManager = getPanelStore().loadPanel(panelId);
    }

    public final void setPanelManager(PanelSession pmgr)
    {
        panelManager = pmgr;
    }

    public final PanelSession getPanelManager()
    {
        return resolvePanelManager(true);
    }

    public final PanelSession resolvePanelManager(boolean refresh)
    {
        // Returns null when no session is held. With refresh true it returns what refresh produces
        // without storing it, so the field keeps the earlier object; BasePanelActivity passes
        // false when saving state to skip the refresh.
        return panelManager != null ? (refresh ? panelManager.refresh(this) : panelManager) : null;
    }
    

	public final PanelRepository getPanelStore()
	{
		// onSessionStart sets the field to null, so the repository is rebuilt lazily here.
		if (panelStore == null) {
			panelStore = new PanelRepository(this);
		}
		return panelStore;
	}
	

	@Override
	public final void onAfterInit()
	{
		PlacedUserInfoProvider velrevelProvider = PlacedUserInfoProvider.getInstance();
		if (panelStore == null) {
			panelStore = new PanelRepository(this);
		}
		String message = "Logging in, setting panelStore user to: " + velrevelProvider.getCredentials().getEmail();
		// Credentials are set before the base class continues its init, so anything it triggers
		// sees the repository bound to this user.
		panelStore.setCredentials(velrevelProvider.getCredentials());
		getSharedPreferences("panel_prefs", MODE_PRIVATE).edit().putLong("last_panel_list_refresh", 0).commit();
		super.onAfterInit();
	}
	

    @Override
    public final void onSessionStart()
    {

        // All nine panel tables are cleared before trackers stop and the user is logged out.
        getContentResolver().delete(PanelProfilesTable.CONTENT_URI, null, null);
        getContentResolver().delete(PanelQuestionsTable.CONTENT_URI, null, null);
        getContentResolver().delete(PanelMessagesTable.CONTENT_URI, null, null);
        getContentResolver().delete(PanelPanelsTable.CONTENT_URI, null, null);
        getContentResolver().delete(PanelRewardsTable.CONTENT_URI, null, null);
        getContentResolver().delete(PanelSessionsTable.CONTENT_URI, null, null);
        getContentResolver().delete(PanelCacheTable.CONTENT_URI, null, null);
        getContentResolver().delete(PanelAnswersTable.CONTENT_URI, null, null);
        getContentResolver().delete(PanelSurveysTable.CONTENT_URI, null, null);
        
        for (ServiceProvider region : getActiveTrackers()) {
        	 region.stop();	
        }

        panelManager = null;
        // Later calls to getPanelStore create a new, empty repository.
        panelStore = null;

        PlacedUserInfoProvider provider = PlacedUserInfoProvider.getInstance();
        provider.logOut();
        Intent socialIntent = new Intent("com.almeren.client.common.receiver.ACTION_STOP_VELREVEL_SERVICE");
        sendBroadcast(socialIntent);
        PlacedAgentInternal.getInstance(this, "YOUR_AGENT_APP_KEY").logOut();
        
        // The base class runs last, after local data and logins are gone.
        super.onSessionStart();
    }

    @Override
    public final String getPrimaryUrl()
    {
    	return "YOUR_PRIMARY_ID";
    }
    
    @Override
    public final String getFallbackUrl()
    {
    	return "YOUR_FALLBACK_SECRET";
    }
	
    @Override
    public final String getNotificationChannel()
    {
    	return "YOUR_NOTIFICATION_CHANNEL_ID";
    }
    
    @Override
    public final String getApiKey()
    {
    	return "YOUR_AGENT_APP_KEY";
    }

    @Override
    public final String getAppSecret()
    {
        return "YOUR_ANALYTICS_API_KEY";
    }

    @Override
    public final boolean isDebugEnabled()
    {
        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences("eula", Context.MODE_PRIVATE);
        // Returns false until the eula flag has been stored as true.
        return prefs.getBoolean("eula.accepted", false);
    }
    
    @Override
    public final boolean isWifiCollectionEnabled()
    {
    	return true;
    }
    
    @Override
    public final String getSubjectKeyName()
    {
        return getProviderSetting((FoursquareProvider)getProvider("foursquare"), "foursquare_key", "YOUR_FOURSQUARE_CLIENT_ID", "YOUR_FOURSQUARE_CLIENT_ID_DEFAULT");
    }


	@Override
	public final String getSubjectPasswordName()
	{
    	return getProviderSetting((FoursquareProvider)getProvider("foursquare"), "foursquare_secret", "YOUR_FOURSQUARE_CLIENT_SECRET", "YOUR_FOURSQUARE_CLIENT_SECRET_DEFAULT");
	}

	@Override
	public final String getBaseUrl()
	{
		return "placed-oauth://complete";
	}


	@Override
	public final String getSecondaryKey()
	{
		return "panelapp";
	}
	
	@Override
	public final String getTertiaryKey()
	{
		return "YOUR_SHORTENER_API_KEY";		
	}
    
	/**
	 * When logged in, returns the value stored under key, or storedDefault if none was stored;
	 * when logged out, stores value under key and returns it. For example, getSubjectKeyName
	 * called while logged out saves its fixed string under foursquare_key, and a later logged-in
	 * call reads that same string back.
	 */
	private String getProviderSetting(ProviderConfig provider, String key, String value, String storedDefault) 
	{
		SharedPreferences prefs = getSharedPreferences("provider_prefs", MODE_PRIVATE);
        String val;
        if (provider.isLoggedIn()) {
        	val = prefs.getString(key, storedDefault);
        } else {
        	val = value;
        	prefs.edit().putString(key, value).commit();
        }
        return val;
	}
}

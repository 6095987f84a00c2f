/*
 * Starts the data collectors when an intent arrives, on the IntentService's worker thread. The
 * primary collector is always started, and the second only while the agent enables that
 * collection. Each is created at most once per service instance and kept in a field.
 */
package com.almeren.client.common.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.almeren.client.android.PlacedAgentInternal;
import com.almeren.client.common.BaseApplication;
import com.almeren.client.common.provider.FacebookDataCollector;
import com.almeren.client.common.provider.PrimaryDataCollector;

public class VelrevelDataService extends IntentService {

    /**
     * Stays set if start throws after construction, so a failed start is not retried; if the
     * constructor throws it stays null and the next intent tries again.
     */
    private PrimaryDataCollector primaryCollector;
    private FacebookDataCollector facebookCollector;

    public VelrevelDataService() {
        super("VelrevelDataService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        PlacedAgentInternal agent = ((BaseApplication) getApplicationContext()).getPlacedAgent();
        
        if (primaryCollector == null) {
        	try {
        		primaryCollector = new PrimaryDataCollector((BaseApplication) getApplicationContext());
        		primaryCollector.start();
        	} catch (Exception e) {
        		// failures are ignored
        	}
        }
        
        // The flag is read on every intent, so enabling it later starts this collector on the next
        // one.
        if (agent.getEnableFacebookCollection()) {
            if (facebookCollector == null) {
            	try {
            		facebookCollector = new FacebookDataCollector((BaseApplication) getApplicationContext());
            		facebookCollector.start();
            	} catch (Exception e) {
            		// failures are ignored
            	}
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

package com.fenlania.sdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the survey-wall SDK's entry point (the third-party survey wall has no host here).
 * configure keeps one instance and reports it ready at once; the instance keeps the member id and
 * debug flag the app gives it, so a run or a test can see them, and hands over the placement asked
 * for at once.
 */
public class TapResearch {
    /**
     * Told when configure has set the SDK up.
     */
    public interface ConfigurationListener {
        void onConfigured();
    }

    /**
     * Handed the placement that initPlacement asked for.
     */
    public interface PlacementListener {
        void onPlacementReady(TRPlacement placement);
    }

    private static TapResearch instance;

    public String uniqueUserIdentifier;
    public boolean debugMode;

    public static void configure(String apiToken, Application application, ConfigurationListener listener) {
        instance = new TapResearch();
        Log.i("SurveyWallStandIn", "survey wall configured");
        listener.onConfigured();
    }

    /**
     * The configured SDK, or null before configure.
     */
    public static TapResearch getInstance() {
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setUniqueUserIdentifier(String uniqueUserIdentifier) {
        this.uniqueUserIdentifier = uniqueUserIdentifier;
    }

    public void initPlacement(String placementIdentifier, PlacementListener listener) {
        listener.onPlacementReady(new TRPlacement(placementIdentifier));
    }
}

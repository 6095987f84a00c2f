package com.fenlania.sdk;

import android.util.Log;

/**
 * Stand-in for the survey-wall SDK's placement (the third-party survey wall has no host here).
 * Showing the wall logs and counts the request, then reports the wall as opened and closed at
 * once, so the app's flow after the wall runs and a run or a test can see that it was asked.
 */
public class TRPlacement {
    public static int shownCount;

    public final String placementIdentifier;

    public TRPlacement(String placementIdentifier) {
        this.placementIdentifier = placementIdentifier;
    }

    public void showSurveyWall(SurveyListener listener) {
        shownCount++;
        Log.i("SurveyWallStandIn", "survey wall shown for placement " + placementIdentifier);
        listener.onSurveyWallOpened();
        listener.onSurveyWallDismissed();
    }
}

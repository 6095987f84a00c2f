package com.fenlania.sdk;

/**
 * Stand-in for the survey-wall SDK's listener: told when its wall opens and when it is closed.
 */
public interface SurveyListener {
    void onSurveyWallOpened();

    void onSurveyWallDismissed();
}

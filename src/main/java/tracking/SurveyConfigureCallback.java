package tracking;

import com.fenlania.sdk.TapResearch;

import util.TapResearchUtil;

/**
 * Called when the survey wall has been set up: it records the member the wall now serves.
 */
public final class SurveyConfigureCallback implements TapResearch.ConfigurationListener {
    public final TapResearchUtil surveyManager;
    public final String userId;

    public SurveyConfigureCallback(TapResearchUtil surveyManager, String userId) {
        this.surveyManager = surveyManager;
        this.userId = userId;
    }

    @Override
    public void onConfigured() {
        surveyManager.userId = userId;
    }
}

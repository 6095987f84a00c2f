package tracking;

import com.fenlania.sdk.TapResearch;

import util.TapResearchUtil;

/**
 * Called when the survey wall has been set up: it records the member the wall now serves and asks
 * for the wall's placement, which the survey context keeps.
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
        TapResearch.getInstance().initPlacement("YOUR_PLACEMENT_IDENTIFIER", placement -> surveyManager.surveyContext.placement = placement);
    }
}

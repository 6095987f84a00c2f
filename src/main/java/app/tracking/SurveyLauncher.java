package app.tracking;

import com.almeren.client.util.TapResearchUtil$presentSurvey$1$listener$1;
import com.fenlania.sdk.TRPlacement;

import reactive.ResultEmitter;

public final class SurveyLauncher {

    public final SurveyProvider surveyContext;

    public SurveyLauncher(SurveyProvider surveyContext) {
        this.surveyContext = surveyContext;
    }

    public void presentSurvey(final ResultEmitter callback) {
        final SurveyProvider context = surveyContext;
        TapResearchUtil$presentSurvey$1$listener$1 listener = new TapResearchUtil$presentSurvey$1$listener$1(callback);

        // Without a placement the callback receives an error; otherwise the survey wall reports
        // through the listener.
        if (context.placementSource.getPlacement() != null) {
            final TRPlacement placement = context.placementSource.getPlacement();
            if (placement != null) {
                placement.showSurveyWall(listener);
            }
        } else {
            callback.onError(new Throwable("no placement"));
        }
    }
}

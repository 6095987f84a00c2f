/*
 * Presents the survey wall to a Completable subscriber by passing its emitter to a
 * SurveyWallListener. When the context has no placement, the subscriber receives an error instead.
 */
package app.tracking;

import com.almeren.client.util.SurveyWallListener;
import com.fenlania.sdk.TRPlacement;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/**
 * Shows the survey wall when subscribed; completes when the wall is closed.
 */
public final class SurveyLauncher implements CompletableOnSubscribe {

    public final SurveyContext surveyContext;

    public SurveyLauncher(SurveyContext surveyContext) {
        this.surveyContext = surveyContext;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        presentSurvey(emitter);
    }

    public void presentSurvey(final CompletableEmitter callback) {
        final SurveyContext context = surveyContext;
        // The listener holds the emitter, so completion or error after the wall is shown is
        // signalled through SurveyWallListener.
        SurveyWallListener listener = new SurveyWallListener(callback);

        if (context.getPlacement() != null) {
            final TRPlacement placement = context.getPlacement();
            if (placement != null) {
                placement.showSurveyWall(listener);
            }
        } else {
            // Fails the subscriber at once with a "no placement" error; no survey wall is
            // requested.
            callback.onError(new Throwable("no placement"));
        }
    }
}

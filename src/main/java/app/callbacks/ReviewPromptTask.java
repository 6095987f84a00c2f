/*
 * Runs the survey launcher for the main view model's survey context. Once that work completes, it
 * runs MainLoadRunnable on the main activity.
 */
package app.callbacks;

import com.almeren.client.activities.MainActivity;
import app.tracking.SurveyContext;
import app.tracking.SurveyLauncher;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ReviewPromptTask implements Runnable {

    public final MainActivity activity;

    public ReviewPromptTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SurveyContext surveyContext = this$0.getViewModel().surveyRepository.surveyContext;
        // Throws before subscribing if the repository has no survey context. Errors from the
        // launch go to an empty consumer and are dropped, so MainLoadRunnable runs only on
        // completion.
        Objects.requireNonNull(surveyContext);
        (new CompletableCreate(new SurveyLauncher(surveyContext))).subscribe(new CallbackCompletableObserver(Functions.emptyConsumer(), new MainLoadRunnable(this$0)));
    }
}

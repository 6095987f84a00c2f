/*
 * Continues a fetch of experiment settings. A successful fetch calls activate on the repository's
 * remote config and passes the caller's callback along inside an ActivateCompleteListener. A
 * failed fetch reports false to the callback at once.
 */
package app.panel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.almeren.client.repositories.ExperimentsRepository;

import app.experiments.ActivateCompleteListener;

public final class ExperimentsFetchCallback implements OnCompleteListener<Void> {
    public final ExperimentsRepository repository;
    public final Function1<Boolean, Unit> onComplete;

    public ExperimentsFetchCallback(ExperimentsRepository repository, Function1<Boolean, Unit> onComplete) {
        this.repository = repository;
        this.onComplete = onComplete;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        ExperimentsRepository repository = this.repository;
        Function1<Boolean, Unit> onComplete = this.onComplete;
        if (task.isSuccessful()) {
            repository.getRemoteConfig().activate().addOnCompleteListener(new ActivateCompleteListener(onComplete));
        } else {
            // On failure activate is never called, and the callback gets false without waiting on
            // a further task.
            onComplete.invoke(Boolean.FALSE);
        }
    }
}

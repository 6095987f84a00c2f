/*
 * Finishes an experiments task. When the Boolean task ends, any exception it carries goes to the
 * repository's tracking as a reported error. The stored callback is then invoked whether the task
 * failed or not.
 */
package app.panel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.almeren.client.repositories.ExperimentsRepository;

public final class ExperimentsCompleteCallback implements OnCompleteListener<Boolean> {
    public final Function0<Unit> onComplete;
    public final ExperimentsRepository repository;

    public ExperimentsCompleteCallback(Function0<Unit> onComplete, ExperimentsRepository repository) {
        this.onComplete = onComplete;
        this.repository = repository;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        Function0<Unit> onComplete = this.onComplete;
        ExperimentsRepository repository = this.repository;
        Exception exception = task.getException();
        // getException is null for a successful task, so only failures are reported, and the
        // Boolean result itself is never read.
        if (exception != null) {
            repository.getTracking().reportError(exception);
        }
        onComplete.invoke();
    }
}

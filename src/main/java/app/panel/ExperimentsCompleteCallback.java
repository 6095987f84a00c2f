package app.panel;

import com.almeren.client.repositories.ExperimentsRepository;

/**
 * Reports any task exception, then always calls onComplete, whether the task succeeded or failed.
 */
public final class ExperimentsCompleteCallback implements jc.c_2 {
    public final ti.a_2 onComplete;
    public final ExperimentsRepository repository;

    public ExperimentsCompleteCallback(ti.a_2 onComplete, ExperimentsRepository repository) {
        this.onComplete = onComplete;
        this.repository = repository;
    }

    @Override
    public final void c(jc.g_2 task) {
        ti.a_2 onComplete = this.onComplete;
        ExperimentsRepository repository = this.repository;
        Exception exception = task.j();
        if (exception != null) {
            repository.errorReporter.d(exception);
        }
        // Runs even after a failure, so callers are never left waiting.
        onComplete.invoke();
    }
}

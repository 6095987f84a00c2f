package app.panel;

import com.almeren.client.repositories.ExperimentsRepository;

import app.experiments.ActivateCompleteListener;

/**
 * On a successful fetch, activates the fetched config and lets ActivateCompleteListener report the
 * result. On failure, reports false at once.
 */
public final class ExperimentsFetchCallback implements jc.c_2 {
    public final ExperimentsRepository repository;
    public final ti.l onComplete;

    public ExperimentsFetchCallback(ExperimentsRepository repository, ti.l onComplete) {
        this.repository = repository;
        this.onComplete = onComplete;
    }

    @Override
    public final void c(jc.g_2 task) {
        ExperimentsRepository repository = this.repository;
        ti.l onComplete = this.onComplete;
        if (task.o()) {
            // Activation runs only after a successful fetch, so values are never activated from a
            // failed fetch.
            repository.remoteConfig.a().b(new ActivateCompleteListener(onComplete));
        } else {
            onComplete.invoke(Boolean.FALSE);
        }
    }
}

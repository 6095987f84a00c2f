package app.tasks;

import java.util.Objects;

import taskapi.TaskCompletionSink;

/**
 * Runs the store's call and hands its outcome to the sink, so the sink always receives either a
 * result or an exception.
 */
public final class SafeTaskRunnable implements Runnable {
    public final TaskCompletionSink callback;
    public final PanelSessionStore task;
    public SafeTaskRunnable(PanelSessionStore panelSessionStore, TaskCompletionSink taskCompletionSink) {
        this.task = panelSessionStore;
        this.callback = taskCompletionSink;
    }

    @Override
    public final void run() {
        PanelSessionStore panelSessionStore = this.task;
        TaskCompletionSink taskCompletionSink = this.callback;
        Objects.requireNonNull(panelSessionStore);
        try {
            taskCompletionSink.setResult(panelSessionStore.call());
        } catch (Exception exception) {
            taskCompletionSink.setException(exception);
        }
    }
}

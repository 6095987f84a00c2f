/*
 * Runs a Callable and forwards its outcome to a TaskCompletionSource, so the Task from that source
 * completes with the returned value or with the thrown Exception.
 */
package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SafeTaskRunnable implements Runnable {
    public final TaskCompletionSource callback;
    public final Callable task;
    public SafeTaskRunnable(Callable panelSessionStore, TaskCompletionSource taskCompletionSink) {
        this.task = panelSessionStore;
        this.callback = taskCompletionSink;
    }

    @Override
    public final void run() {
        Callable panelSessionStore = this.task;
        TaskCompletionSource taskCompletionSink = this.callback;
        // A null callable throws here, outside the try, so this run does not complete the source.
        Objects.requireNonNull(panelSessionStore);
        try {
            taskCompletionSink.setResult(panelSessionStore.call());
        } catch (Exception exception) {
            // Only Exception is caught; an Error thrown by call escapes run and leaves the source
            // incomplete.
            taskCompletionSink.setException(exception);
        }
    }
}

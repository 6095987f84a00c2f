/*
 * Stand-in for the attribution tracker SDK's background runner (called from MainApplication). It
 * runs the tracker's task on the executor thread and sends nothing to the network.
 */
package workers;

import android.os.Handler;

import attribution.BackgroundTask;

/** Runs a background task with its arguments; the handler is the main-thread one it was given. */
public final class TaskRunner implements Runnable {
    public final BackgroundTask task;
    public final Object[] args;
    public final Handler handler;

    public TaskRunner(BackgroundTask task, Object[] args, Handler handler) {
        this.task = task;
        this.args = args;
        this.handler = handler;
    }

    @Override
    public void run() {
        task.doInBackground(args);
    }
}

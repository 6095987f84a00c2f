/*
 * Runnable that carries a drawable built by BlurBackgroundTask and, when run, sets it as the
 * window background of that task's overlay.b.
 */
package app.ads.overlay;

import android.graphics.drawable.Drawable;

public final class SetBackgroundTask implements Runnable {

    public final BlurBackgroundTask task;

    public final Drawable drawable;

    public SetBackgroundTask(BlurBackgroundTask blurBackgroundTask, Drawable drawable) {
        this.task = blurBackgroundTask;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        this.task.overlay.b.getWindow().setBackgroundDrawable(this.drawable);
    }
}

/*
 * Runnable that keeps a Graph callback together with a delay and a creation time, and calls b() on
 * the callback when run.
 */
package app.core;

import com.facebook.GraphRequest;

public final class DelayedCallbackTask implements Runnable {
    public final long createdAt;
    public final long delay;
    public final GraphRequest.b_2 callback;

    public DelayedCallbackTask(GraphRequest.b_2 callback, long delay, long createdAt) {
        this.callback = callback;
        this.delay = delay;
        this.createdAt = createdAt;
    }

    /**
     * The callback must really be a GraphRequest.f_2, or the cast throws ClassCastException; delay
     * and createdAt are not read here.
     */
    @Override
    public final void run() {
        ((GraphRequest.f_2)this.callback).b();
    }
}

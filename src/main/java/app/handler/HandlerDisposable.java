/*
 * Implements Disposable for a Runnable scheduled through a coroutine HandlerContext. dispose
 * withdraws that Runnable via removeCallbacks, so it must be the same instance that was posted.
 */
package app.handler;

import disposables.Disposable;

import kotlinx.coroutines.android.HandlerContext;

public final class HandlerDisposable implements Disposable {
    public final HandlerContext handlerContext;
    public final Runnable runnable;

    public HandlerDisposable(HandlerContext handlerContext, Runnable runnable) {
        this.handlerContext = handlerContext;
        this.runnable = runnable;
    }

    @Override // disposables.Disposable
    public final void dispose() {
        this.handlerContext.c.removeCallbacks(this.runnable);
    }
}

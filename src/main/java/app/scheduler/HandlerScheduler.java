/*
 * RxJava Scheduler that runs work by posting messages to an Android Handler, so tasks run on that
 * handler's looper thread after the requested delay. scheduleDirect posts a one-off task, while
 * createWorker returns a HandlerWorker whose pending tasks can all be cancelled at once by
 * dispose. Each task is wrapped in a ScheduledRunnable, which is the Disposable handed back and
 * which passes failures to RxJavaPlugins.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.core.Scheduler;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public volatile boolean disposed;
        public final Handler handler;
        /**
         * When true, messages are marked asynchronous, which lets them run past synchronization
         * barriers in the looper's queue.
         */
        public final boolean async;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        @SuppressLint("NewApi")
        public final Disposable schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
            Objects.requireNonNull(runnable, "run == null");
            Objects.requireNonNull(timeUnit, "unit == null");
            // A disposed worker accepts no more work and returns the empty disposable without
            // posting anything.
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            }
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
            Message obtain = Message.obtain(this.handler, scheduledRunnable);
            // Tag the message with this worker so dispose() can remove all of its messages at once.
            obtain.obj = this;
            if (this.async) {
                obtain.setAsynchronous(true);
            }
            // toMillis truncates, so a delay of 1500 microseconds is sent as 1 ms, and anything
            // under 1 ms runs with no delay.
            this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(delay));
            // The re-check covers a dispose that runs while the message is being posted: dispose
            // sets the flag before its bulk removal, and that removal may come before the send, so
            // this task is removed here.
            if (!this.disposed) {
                return scheduledRunnable;
            }
            this.handler.removeCallbacks(scheduledRunnable);
            return EmptyDisposable.INSTANCE;
        }

        @Override
        public final void dispose() {
            this.disposed = true;
            // Removes every pending message tagged with this worker.
            this.handler.removeCallbacksAndMessages(this);
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }
    }

    @Override
    public final Scheduler.Worker createWorker() {
        // Workers always post asynchronous messages.
        return new HandlerWorker(this.handler, true);
    }

    @Override
    @SuppressLint("NewApi")
    public final Disposable scheduleDirect(Runnable runnable, long delay, TimeUnit timeUnit) {
        Objects.requireNonNull(runnable, "run == null");
        Objects.requireNonNull(timeUnit, "unit == null");
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(this.handler, runnable);
        Message obtain = Message.obtain(this.handler, scheduledRunnable);
        // Direct tasks are always asynchronous and are not tied to any worker, so only their own
        // Disposable can cancel them.
        obtain.setAsynchronous(true);
        this.handler.sendMessageDelayed(obtain, timeUnit.toMillis(delay));
        return scheduledRunnable;
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            try {
                this.runnable.run();
            } catch (Throwable e) {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public final void dispose() {
            // Removes the task only while it is still pending; a run already in progress
            // continues, and disposed is set afterwards.
            this.handler.removeCallbacks(this);
            this.disposed = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.disposed;
        }
    }
}

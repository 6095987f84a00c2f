/*
 * On each tick, a latch count that differs from the configured tz.o2 means a trace is running, so
 * that trace is stopped. When the count has reached zero the timer is cancelled. Otherwise the
 * task counts down and starts a new trace, named from the package name, "_adsTrace_" and the
 * current time, with buffer size tz.p2.
 */
package app.ads;

import android.os.Debug;

import com.google.android.gms.internal.ads.fx;
import com.google.android.gms.internal.ads.tz;
import com.google.android.gms.internal.ads.v6_2;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/**
 * Timer task that stops the running method trace and starts a new one on each tick,
 * counting down the latch; the timer is cancelled once the latch is exhausted.
 */
public final class TraceStartTask extends TimerTask {
    public final CountDownLatch traceLatch;
    public final AdManagerBase traceOwner;
    public final Timer timer;

    @Override
    public void run() {
        // If the latch starts at tz.o2, say 2: tick 1 skips the stop, counts to 1 and starts trace
        // 1. Tick 2 stops it, counts to 0 and starts trace 2. Tick 3 stops trace 2 and cancels the
        // timer.
        if (fx.g().a(tz.o2).intValue() != traceLatch.getCount()) {
            Debug.stopMethodTracing();
            if (traceLatch.getCount() == 0) {
                timer.cancel();
                return;
            }
        }
        final String traceBaseFileName = String.valueOf(traceOwner.managerState.context.getPackageName()).concat("_adsTrace_");

        try {
            // The count drops before tracing starts, so a failed start still uses up one slot.
            traceLatch.countDown();
            long currentTime = ((gd.e_2) AdServices.clock()).currentTimeMillis();
            // The extra capacity of 20 covers the longest decimal form of a long, including a
            // sign.
            Debug.startMethodTracing(new StringBuilder(20 + String.valueOf(traceBaseFileName).length()).append(traceBaseFileName).append(currentTime).toString(), fx.g().a(tz.p2).intValue());
        } catch (Exception e) {
            v6_2.c("#007 Could not call remote method.", e);
        }
    }

    public TraceStartTask(AdManagerBase traceOwner, CountDownLatch traceLatch, Timer timer) {
        this.traceOwner = traceOwner;
        this.traceLatch = traceLatch;
        this.timer = timer;
    }
}

/*
 * Pushes a persister task back by a random delay of up to four hours and returns the same task so
 * calls can chain.
 */
package app.retry;

import config.Defaults;

import java.util.concurrent.TimeUnit;

import kotlin.random.Random;

import events.AppEventsPersister;

import lang.Intrinsics;

public final class RandomDelay {
    public static final int maxDelayMillis = (int) TimeUnit.HOURS.toMillis(4L);

    // Delays the task by a random number of milliseconds between 1 and maxDelayMillis.
    public static final AppEventsPersister.Task applyRandomDelay(AppEventsPersister.Task task) {
        int max = maxDelayMillis;
        Defaults defaults = Defaults.instance;
        Random.Default random = Random.Default;
        Intrinsics.checkParameterIsNotNull(random, "rng");
        if (1 > max) {
            throw new IllegalArgumentException(Formatting.concat("min: ", 1, " larger than max: ", max));
        }
        // max - 1 + 1 equals max, so nextInt(14,400,000) yields 0 to 14,399,999, and adding one
        // keeps the delay from ever being zero.
        task.delay(random.nextInt(max - 1 + 1) + 1, TimeUnit.MILLISECONDS);
        return task;
    }
}

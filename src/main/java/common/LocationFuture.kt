package common

import java.util.concurrent.CountDownLatch

/**
 * One value handed from the thread that gets it to the thread that waits for it; only the first
 * value given counts.
 */
class LocationFuture<T> {
    private val latch = CountDownLatch(1)
    @Volatile private var value: T? = null

    @Synchronized
    fun complete(value: T) {
        if (latch.count == 0L) return
        this.value = value
        latch.countDown()
    }

    /**
     * Blocks until a value was given.
     */
    fun get(): T {
        latch.await()
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}

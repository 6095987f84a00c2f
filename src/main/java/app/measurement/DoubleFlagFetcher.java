/*
 * Reads the double flag ConfigFlags.N for the id returned by r().m() and publishes it through an
 * AtomicReference, which also serves as the lock a caller waits on.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class DoubleFlagFetcher implements Runnable {
    public final ServiceConnector owner;
    public final AtomicReference result;

    public DoubleFlagFetcher(ServiceConnector serviceConnector, AtomicReference atomicReference) {
        this.owner = serviceConnector;
        this.result = atomicReference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AtomicReference atomicReference = this.result;
        synchronized (atomicReference) {
            try {
                this.result.set(Double.valueOf(this.owner.a.g.o(this.owner.a.r().m(), ConfigFlags.N)));
            } finally {
                // Notifying in finally wakes the waiter even when the lookup throws; the reference
                // is then left unchanged.
                this.result.notify();
            }
        }
    }
}

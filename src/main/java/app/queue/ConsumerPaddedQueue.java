/*
 * Queue layer that only forwards the capacity to ConsumerPadding.
 */
package app.queue;

public abstract class ConsumerPaddedQueue<E> extends ConsumerPadding<E> {
    public ConsumerPaddedQueue(int i) {
        super(i);
    }
}

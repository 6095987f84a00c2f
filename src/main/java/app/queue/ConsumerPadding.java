/*
 * Holds the Unsafe offset of the consumerIndex field, which SpscArrayQueue uses to read and
 * advance its consumer index.
 */
package app.queue;

public abstract class ConsumerPadding<E> extends PaddedQueue<E> {
    public static final long consumerIndexOffset = UnsafeAccess.objectFieldOffset(ConsumerPadding.class, "consumerIndex");

    public ConsumerPadding(int i) {
        super(i);
    }
}

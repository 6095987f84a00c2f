/*
 * Holds the Unsafe offset of the producerIndex field, which SpscArrayQueue uses to read and
 * publish its producer index.
 */
package app.queue;

public abstract class ProducerPadding<E> extends LookAheadArrayQueue<E> {
    public static final long producerIndexOffset = UnsafeAccess.objectFieldOffset(ProducerPadding.class, "producerIndex");

    public ProducerPadding(int i) {
        super(i);
    }
}

/*
 * Pass-through layer between ProducerPadding and ConsumerPadding that only forwards the capacity.
 */
package app.queue;

public abstract class PaddedQueue<E> extends ProducerPadding<E> {
    public PaddedQueue(int i) {
        super(i);
    }
}

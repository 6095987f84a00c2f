/*
 * Single-producer single-consumer queue whose indices sit at Unsafe field offsets; they are read
 * with volatile loads and advanced with ordered stores. A null slot means the slot is empty, so
 * the queue refuses null elements.
 */
package app.queue;

import java.util.Objects;

public final class SpscArrayQueue<E> extends ConsumerPaddedQueue<E> {
    public SpscArrayQueue(int i) {
        super(i);
    }

    @Override
    public final boolean isEmpty() {
        return producerIndex() == consumerIndex();
    }

    @Override
    public final boolean offer(E e) {
        Objects.requireNonNull(e, "null elements not allowed");
        E[] elements = this.buffer;
        long elementOffset = elementOffset();
        // An occupied slot means the queue is full, so offer returns false instead of overwriting.
        if (lvElement(elements, elementOffset) != null) {
            return false;
        }
        // The element is stored before the producer index is published, so isEmpty and size never
        // count an element that is not yet in the buffer.
        soElement(elements, elementOffset, e);
        soProducerIndex();
        return true;
    }

    @Override
    public final E peek() {
        return lvElement(this.buffer, elementOffset());
    }

    @Override
    public final E poll() {
        long elementOffset = elementOffset();
        E[] elements = this.buffer;
        E element = lvElement(elements, elementOffset);
        if (element == null) {
            return null;
        }
        // The slot is cleared before the consumer index advances, so offer sees it free again.
        soElement(elements, elementOffset, null);
        soConsumerIndex();
        return element;
    }

    @Override
    public final int size() {
        // Rereads the consumer index until it stays the same across the producer read, so the two
        // indices form a consistent pair; with consumer 3 and producer 5 this returns 2.
        long consumerIndex = consumerIndex();
        while (true) {
            long producerIndex = producerIndex();
            long currentConsumerIndex = consumerIndex();
            if (consumerIndex == currentConsumerIndex) {
                return (int) (producerIndex - currentConsumerIndex);
            }
            consumerIndex = currentConsumerIndex;
        }
    }

    public final long consumerIndex() {
        return UnsafeAccess.unsafe.getLongVolatile(this, ConsumerPadding.consumerIndexOffset);
    }

    public final long producerIndex() {
        return UnsafeAccess.unsafe.getLongVolatile(this, ProducerPadding.producerIndexOffset);
    }

    public final void soConsumerIndex() {
        // The read-then-store increment is not atomic, so only one thread may advance each index.
        UnsafeAccess.unsafe.putOrderedLong(this, ConsumerPadding.consumerIndexOffset, consumerIndex() + 1);
    }

    public final void soProducerIndex() {
        UnsafeAccess.unsafe.putOrderedLong(this, ProducerPadding.producerIndexOffset, producerIndex() + 1);
    }
}

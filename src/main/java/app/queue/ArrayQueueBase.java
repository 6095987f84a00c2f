/*
 * Base for an array-backed queue that reads slots through Unsafe with volatile loads and writes
 * them with ordered stores. The buffer has 64 extra slots, and the base offset skips 32 of them,
 * so 32 unused slots lie before the first element offset.
 */
package app.queue;

import java.util.Iterator;

import sun.misc.Unsafe;

import io.reactivex.rxjava3.internal.util.Pow2;

public abstract class ArrayQueueBase<E> extends QueueBase<E> {
    public static final long arrayBase;
    public static int arrayShift = 0;
    public static final int sparseShift = Integer.getInteger("sparse.shift", 0).intValue();
    public final E[] buffer;
    public final long mask;

    public ArrayQueueBase(int i) {
        // Capacity rounds up to a power of two so that mask is capacity minus one; for a request
        // of 5 the capacity is 8 and mask is 7, and with sparseShift 0 the buffer holds 8 + 64 =
        // 72 slots.
        int capacity = Pow2.roundToPowerOfTwo(i);
        this.mask = (long) (capacity - 1);
        this.buffer = (E[]) new Object[((capacity << sparseShift) + 64)];
    }

    @Override
    public final void clear() {
        // Keeps polling until a poll returns null and isEmpty also reports the indices equal.
        while (poll() != null || !isEmpty()) {
        }
    }

    public final long elementOffset() {
        return arrayBase + ((this.mask & 0L) << arrayShift);
    }

    public final E lvElement(E[] elements, long offset) {
        return (E) UnsafeAccess.unsafe.getObjectVolatile(elements, offset);
    }

    public final void soElement(E[] elements, long offset, E value) {
        UnsafeAccess.unsafe.putOrderedObject(elements, offset, value);
    }

    @Override
    public final Iterator<E> iterator() {
        throw new UnsupportedOperationException();
    }

    static {
        Unsafe unsafe = UnsafeAccess.unsafe;
        int arrayIndexScale = unsafe.arrayIndexScale(Object[].class);
        // arrayShift is log2 of the reference size plus sparseShift, so 4-byte references give 2
        // and 8-byte references give 3; any other size stops class loading.
        if (4 == arrayIndexScale) {
            arrayShift = sparseShift + 2;
        } else if (8 == arrayIndexScale) {
            arrayShift = sparseShift + 3;
        } else {
            throw new IllegalStateException("Unknown pointer size");
        }
        // The base skips 32 references, for example 32 << 2 = 128 bytes with 4-byte references.
        arrayBase = ((long) unsafe.arrayBaseOffset(Object[].class)) + (32 << (arrayShift - sparseShift));
    }
}

/*
 * Queue layer that passes the capacity on and reads a look-ahead step limit from a system
 * property, defaulting to 4096.
 */
package app.queue;

public abstract class LookAheadArrayQueue<E> extends ArrayQueueBase<E> {
    public static final Integer maxLookAheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    public LookAheadArrayQueue(int i) {
        super(i);
        Math.min(i / 4, maxLookAheadStep.intValue());
    }
}

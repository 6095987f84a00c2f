/*
 * Joins AbstractQueue with PollableQueue as the root of the queue hierarchy.
 */
package app.queue;

import java.util.AbstractQueue;

public abstract class QueueBase<E> extends AbstractQueue<E> implements PollableQueue<E> {
}

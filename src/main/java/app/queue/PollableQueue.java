/*
 * Contract for removing and returning the next queue element.
 */
package app.queue;

public interface PollableQueue<E> {
    E poll();
}

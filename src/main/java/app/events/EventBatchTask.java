/*
 * Runnable that retries one event batch: nothing happens unless its id is among the sender's retry
 * ids and not among its skipped ids. When it does act, it puts the batch back into the shared
 * queue and raises the shared counter, or, once the counter is five or more, clears the queue and
 * resets the counter.
 */
package app.events;

import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

public final class EventBatchTask implements Runnable {
    public final Integer eventId;
    public final List processedEvents;

    public EventBatchTask(Integer n, List list) {
        this.eventId = n;
        this.processedEvents = list;
    }

    @Override
    public final void run() {
        Integer n = this.eventId;
        List list = this.processedEvents;

        if (CollectionsKt___CollectionsKt.contains(EventSender.skippedIds, n)) {
            return;
        }

        EventSender sender = EventSender.INSTANCE;
        if (!CollectionsKt___CollectionsKt.contains(EventSender.retryIds, n)) {
            return;
        }

        // After five retries the queued events are dropped
        boolean retryLimitReached = EventSender.retryCount >= 5;

        if (retryLimitReached) {
            // clear() drops every queued event, not only this batch.
            sender.getQueue().clear();
            EventSender.retryCount = 0;
        } else {
            // Put the events back at the front of the queue
            sender.getQueue().addAll(0, list);
            EventSender.retryCount++; // Increment retry count
        }
    }
}

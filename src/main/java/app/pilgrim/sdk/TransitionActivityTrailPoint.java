/*
 * Immutable timestamp and non-null activity event string, compared by value.
 */
package app.pilgrim.sdk;


import kotlin.jvm.internal.Intrinsics;

public final class TransitionActivityTrailPoint {

    public final long timestamp;
    public final String activityEvent;

    public TransitionActivityTrailPoint(long timestamp, String activityEvent) {
        Intrinsics.checkNotNullParameter(activityEvent, "activityEvent");
        this.timestamp = timestamp;
        this.activityEvent = activityEvent;
    }

    final public String toString() {
        // Builds text like TransitionActivityTrailPoint(timestamp=5, activityEvent=X), with
        // StringCharAppender adding the event and the closing parenthesis.
        return StringCharAppender.buildString(new StringBuilder("TransitionActivityTrailPoint(timestamp=").append(timestamp).append(", activityEvent="), activityEvent, ')');
    }

    final public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionActivityTrailPoint)) {
            return false;
        }
        TransitionActivityTrailPoint transitionActivityTrailPoint = (TransitionActivityTrailPoint) obj;
        if (timestamp != transitionActivityTrailPoint.timestamp) {
            return false;
        }
        if (!Intrinsics.areEqual(activityEvent, transitionActivityTrailPoint.activityEvent)) {
            return false;
        }
        return true;
    }

    final public int hashCode() {
        // Long.hashCode folds the timestamp to an int; e.g. timestamp 2 gives 2 * 31 = 62 plus the
        // event's hash. The event needs no null test since the constructor rejects null.
        return (Long.hashCode(timestamp) * 31) + activityEvent.hashCode();
    }
}

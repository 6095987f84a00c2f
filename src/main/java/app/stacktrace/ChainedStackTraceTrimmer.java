/*
 * Shrinks stack traces longer than 1024 frames by trying the given trimmers in order. If no
 * trimmer brings the trace within that limit, it falls back to cutting the trace to 1024 frames
 * from its head and tail.
 */
package app.stacktrace;

public final class ChainedStackTraceTrimmer implements StackTraceTrimmer {
    public ChainedStackTraceTrimmer(StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
    }

    public final StackTraceTrimmer[] trimmers;
    public final HeadTailStackTraceTrimmer fallbackTrimmer = new HeadTailStackTraceTrimmer();

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }

        StackTraceElement[] trimmed = stackTrace;

        // each trimmer gets the full trace; the first result within the limit is kept
        for (StackTraceTrimmer trimmer : trimmers) {
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = trimmer.trim(stackTrace);
        }

        if (trimmed.length > 1024) {
            // The fallback cuts the last trimmer's output, or the original trace when no trimmers
            // were given. For example, 3000 frames with results of 2000 and then 1500 end as 1024
            // frames taken from the 1500.
            trimmed = fallbackTrimmer.trim(trimmed);
        }

        return trimmed;
    }
}

/*
 * Cuts a trace longer than maxDepth down to its first and last frames and drops the middle; a
 * trace within the limit is returned as the same array.
 */
package app.stacktrace;

public final class HeadTailStackTraceTrimmer implements StackTraceTrimmer {
    public final int maxDepth = 1024;

    @Override
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= maxDepth) {
            return stackTrace;
        }

        // With maxDepth 1024, 512 frames come from each end, so a 3000-frame trace keeps indices
        // 0–511 and 2488–2999.
        int tailLength = maxDepth / 2;
        int headLength = maxDepth - tailLength;

        StackTraceElement[] trimmed = new StackTraceElement[maxDepth];
        System.arraycopy(stackTrace, 0, trimmed, 0, headLength);
        System.arraycopy(stackTrace, stackTrace.length - tailLength, trimmed, headLength, tailLength);

        return trimmed;
    }
}

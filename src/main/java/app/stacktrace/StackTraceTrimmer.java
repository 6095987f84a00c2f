/*
 * Contract for reducing a stack trace array, used by the trimmers and by ThrowableSnapshot.
 */
package app.stacktrace;

public interface StackTraceTrimmer {

    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}

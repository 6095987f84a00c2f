/*
 * Copies a throwable's localized message, class name and trimmed stack trace into final fields. It
 * then snapshots each cause the same way, building a linked chain that ends in null.
 */
package app.stacktrace;

public final class ThrowableSnapshot {

    public ThrowableSnapshot(Throwable throwable, StackTraceTrimmer trimmer) {
        this.message    = throwable.getLocalizedMessage();
        this.className  = throwable.getClass().getName();
        this.stackTrace = trimmer.trim(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        this.cause      = cause != null
                ? new ThrowableSnapshot(cause, trimmer)
                : null;
    }

    public final String message;

    public final String className;

    public final StackTraceElement[] stackTrace;

    public final ThrowableSnapshot cause;
}

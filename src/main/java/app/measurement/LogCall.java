/*
 * Fixes a log level and two flags, so callers pass only a message and up to three arguments; each
 * method forwards to the logger's x() with null in every unused argument slot.
 */
package app.measurement;

public final class LogCall {
    public final int level;
    public final InternalLogger logger;
    public final boolean withDebug;
    public final boolean withTimestamp;

    public LogCall(InternalLogger internalLogger, int i, boolean z, boolean z2) {
        this.logger = internalLogger;
        this.level = i;
        this.withDebug = z;
        this.withTimestamp = z2;
    }

    public final void log(String str) {
        this.logger.x(this.level, this.withDebug, this.withTimestamp, str, null, null, null);
    }

    public final void logWithArg(String str, Object obj) {
        this.logger.x(this.level, this.withDebug, this.withTimestamp, str, obj, null, null);
    }

    public final void logWithTwoArgs(String str, Object obj, Object obj2) {
        this.logger.x(this.level, this.withDebug, this.withTimestamp, str, obj, obj2, null);
    }

    public final void logWithThreeArgs(String str, Object obj, Object obj2, Object obj3) {
        this.logger.x(this.level, this.withDebug, this.withTimestamp, str, obj, obj2, obj3);
    }
}

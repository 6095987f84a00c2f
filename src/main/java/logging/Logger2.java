/*
 * Logs under one tag and prefixes messages with a bracketed list of the constructor's extra
 * strings. The LogLevel methods go to sink when one is set. Otherwise they go to logcat, ERROR at
 * error level and everything else at debug. The named variants all reduce to the three-argument
 * log. The tag's lowest loggable level is read once, at construction.
 */
package logging;

import android.util.Log;

import com.google.android.gms.common.internal.GmsLogger;
import com.ixtaren.movement.LogLevel;

import java.util.Locale;

public final class Logger2 implements LogHandle {
    public final String tag;
    public final int logLevel;

    public final String argsText;
    /**
     * The SDK's logger, which the LogLevel methods write to; without one they only go to logcat.
     */
    public LogHandle sink;

    public Logger2(
            String context,
            String... args) {
        this.tag = context;
        new GmsLogger(this.tag);

        // Lowest level that is loggable for this tag, or ASSERT + 1 if none is
        int level = Log.ASSERT + 1;
        // Scanning up from VERBOSE and stopping at the first match gives the lowest level. For
        // example, if only INFO and above are loggable, level becomes INFO (4).
        for (int minLogLevel = Log.VERBOSE; minLogLevel <= Log.ASSERT; minLogLevel++) {
            boolean loggable = Log.isLoggable(this.tag, minLogLevel);
            if (loggable) {
                level = minLogLevel;
                break;
            }
        }
        logLevel = level;

        String str;
        // No extra strings gives no prefix at all, rather than "[] ".
        if (args.length == 0) {
            str = "";
        } else {
            StringBuilder sb = new StringBuilder().append('[');
            for (int i = 0, len = args.length; i < len; i++) {
                String arg = args[i];
                // A length above 1 means something follows the bracket, so commas go only between
                // arguments: ("a","b") gives "[a,b] ". An empty first argument adds no length, so
                // ("", "b") gives "[b] ".
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(arg);
            }
            sb.append("] ");
            str = sb.toString();
        }
        this.argsText = str;
    }

    public final void log(String message, Object... args) {
        if ((logLevel <= Log.DEBUG)) {
            String text;
            if (args.length > 0) {
                text = String.format(Locale.US, message, args);
            } else {
                text = message;
            }
            text = this.argsText.concat(text);
        }
    }

    @Override
    public final void log(LogLevel level, String message) {
        log(level, message, null);
    }

    @Override
    public final void log(LogLevel level, String message, Throwable error) {
        // Once sink is set it receives every message, and nothing from this logger reaches logcat.
        if (sink != null) {
            sink.log(level, message, error);
        } else if (level == LogLevel.ERROR) {
            Log.e(tag, argsText + message, error);
        } else {
            Log.d(tag, argsText + message, error);
        }
    }

    /**
     * Starts the notes of one piece of work done for the given context.
     */
    public final Object newEntry(android.content.Context context) {
        return new LogEntry(this);
    }

    public final void logMessage(LogLevel level, String message) {
        log(level, message, null);
    }

    public final void logEvent(LogLevel level, String message) {
        log(level, message, null);
    }

    public final void logFailure(LogLevel level, String message, Throwable error) {
        log(level, message, error);
    }

    public final void logException(LogLevel level, String message, Throwable error) {
        log(level, message, error);
    }

    /**
     * The throwable's own message is used, and it may be null.
     */
    public final void logException(Throwable error) {
        log(LogLevel.ERROR, error.getMessage(), error);
    }
}

package logging;

import com.ixtaren.movement.LogLevel;

/**
 * Where the SDK's modules write their log lines.
 */
public interface LogHandle {
    void log(LogLevel level, String message);

    void log(LogLevel level, String message, Throwable error);
}

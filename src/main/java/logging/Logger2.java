package logging;

import android.util.Log;

import strings.StringBuilders;

import logtags.TagLogger;

import java.util.Locale;

/**
 * Holds a tag, the lowest loggable level for it and a bracketed prefix built from the extra
 * arguments.
 */
public final class Logger2 {
    public final String tag;
    public final int logLevel;

    public final String argsText;

    public Logger2(
            String context,
            String... args) {
        this.tag = context;
        new TagLogger(this.tag);

        // Lowest level that is loggable for this tag, or ASSERT + 1 if none is
        int level = Log.ASSERT + 1;
        // Scans upward from VERBOSE, so the first loggable level found is the lowest one.
        for (int minLogLevel = Log.VERBOSE; minLogLevel <= Log.ASSERT; minLogLevel++) {
            boolean loggable = Log.isLoggable(this.tag, minLogLevel);
            if (loggable) {
                level = minLogLevel;
                break;
            }
        }
        logLevel = level;

        String str;
        // No arguments gives an empty prefix, so messages are logged without brackets.
        if (args.length == 0) {
            str = "";
        } else {
            StringBuilder sb = StringBuilders.startingWith('[');
            for (int i = 0, len = args.length; i < len; i++) {
                String arg = args[i];
                // Length above 1 means something follows the opening bracket, so a separator is
                // needed; e.g. "a","b" gives "[a,b] ".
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
                // Formatting uses Locale.US so numbers do not change with the device locale.
                text = String.format(Locale.US, message, args);
            } else {
                text = message;
            }
            text = this.argsText.concat(text);
        }
    }
}

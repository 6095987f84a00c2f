package streams;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers. */
public final class StreamUtils {

    private StreamUtils() {
    }

    /** Closes the stream if there is one, ignoring a failure to close. */
    public static void closeQuietly(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            // Nothing left to do with it.
        }
    }
}

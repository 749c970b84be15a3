/*
 * Offers static stream helpers; the class cannot be instantiated.
 */
package app.selfupdate;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class StreamUtil {

    private StreamUtil() {
    }

    /** Closes the stream, ignoring a failure to. */
    public static void closeQuietly(Closeable stream) {
        // Passes the work to JournalCache.closeQuietly.
        JournalCache.closeQuietly(stream);
    }
}

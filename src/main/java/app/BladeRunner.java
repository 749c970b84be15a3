/*
 * Holds the native real-time client and a map from the id the client assigned each stream to that
 * stream's entry.
 */
package app;

import com.facebook.bladerunner.RTClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The real-time streams open on the native client, each by the id the client gave it, so the
 * client's callbacks find the stream's handler (and acknowledge its packets through the client).
 */
public final class BladeRunner {
    /**
     * Static, so every instance shares one map, and concurrent so callbacks and stream setup can
     * use it from different threads.
     */
    public static final Map<Long, StreamEntry> streams = new ConcurrentHashMap<>();
    public final RTClient client;

    public BladeRunner(RTClient client) {
        this.client = client;
    }
}

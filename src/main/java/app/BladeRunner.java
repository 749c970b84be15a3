package app;

import com.facebook.bladerunner.RTClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens real-time streams through the native client and keeps each open stream by the id the
 * client gives it, so the client's callbacks find the stream's handler.
 */
public final class BladeRunner {
    public static final Map<Long, StreamEntry> streams = new ConcurrentHashMap<>();
    public final RTClient client;

    public BladeRunner(RTClient client) {
        this.client = client;
    }

    public synchronized long startStream(String topic, byte[] payload, StreamHandler handler) {
        long streamId = client.sendRequest(topic, payload);
        streams.put(streamId, new StreamEntry(handler));
        return streamId;
    }
}

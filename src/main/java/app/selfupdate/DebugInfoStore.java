/*
 * Synchronized map of debug values per video id; the inner map is created on the first put for
 * that id.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/** Debug values kept per video id; later values for a name replace earlier ones. */
public final class DebugInfoStore {
    private final Map<String, Map<String, Object>> byVideoId = new HashMap<>();

    public synchronized void put(String videoId, Map<String, ?> values) {
        Map<String, Object> held = byVideoId.get(videoId);
        if (held == null) {
            held = new HashMap<>();
            byVideoId.put(videoId, held);
        }
        // Existing names are overwritten and other names are kept, so putting {a=2} onto {a=1,b=1}
        // gives {a=2,b=1}.
        held.putAll(values);
    }
}

/*
 * Keeps each cache id's last stage time in a concurrent map; log reads the clock service, swaps
 * the new time in and logs the gap since the previous stage plus the extra milliseconds.
 */
package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * When each edge reached each stage on its way to the screen (service 41684), by cache id; a
 * stage's time is logged with the time since the edge's previous stage.
 */
public final class EdgeTimingLogger {
    private final ScopeState scope;
    public final Map<String, Long> lastStageTimes = new ConcurrentHashMap<>();

    public EdgeTimingLogger(Injector injector) {
        this.scope = new ScopeState(2, injector);
    }

    public void log(EdgeStage stage, String cacheId, long extraMs) {
        // ConcurrentHashMap rejects null keys, so an edge without a cache id is skipped rather
        // than timed.
        if (cacheId == null) {
            return;
        }
        long now = ((Clock2) ServiceLocator.get(0, 33585, scope)).now();
        Long previous = lastStageTimes.put(cacheId, now);
        // An id's first stage has no previous time and logs only extraMs; stages at 100 then 250
        // with extraMs 5 log 5, then 155.
        long sincePrevious = previous == null ? 0L : now - previous;
        ((FeedLogger) ServiceLocator.get(1, 41610, scope)).logWithValues("EdgeTimingLogger", stage.name(), "cacheId", cacheId,
                "ms", String.valueOf(sincePrevious + extraMs));
    }
}

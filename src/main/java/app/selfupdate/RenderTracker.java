/*
 * Stores the last outcome of each fetch under its tracking key and id, in one application-wide
 * instance.
 */
package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records how the data fetch behind each tracked render ended (service 41168), by tracking key
 * and id, so the render marker can report it.
 */
public class RenderTracker {
    /** Outcome of the last fetch per tracking key: true for success. */
    private final Map<String, Boolean> outcomes = new ConcurrentHashMap<>();

    private static volatile RenderTracker instance;

    /** The application's instance, built on first use. */
    public static RenderTracker A00(Injector injector) {
        // The volatile field with a double check builds exactly one instance even under races; the
        // injector is not used.
        if (instance == null) {
            synchronized (RenderTracker.class) {
                if (instance == null) {
                    instance = new RenderTracker();
                }
            }
        }
        return instance;
    }

    public void onFetchSuccess(Object trackingKey, Object trackingId) {
        // Key "feed" with id 3 gives "feed:3"; a later outcome for the same pair replaces the
        // earlier one.
        outcomes.put(trackingKey + ":" + trackingId, Boolean.TRUE);
    }

    public void onFetchFailure(Object trackingKey, Object trackingId) {
        outcomes.put(trackingKey + ":" + trackingId, Boolean.FALSE);
    }
}

package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the client-side feed state metadata, keyed by feed unit cache id.
 */
public class FeedStateMetaDataHandler {
    /** Filled and cleared from background runnables, so it is a concurrent map. */
    public final Map cache = new ConcurrentHashMap();
}

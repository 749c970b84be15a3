/*
 * The constructor reads the tracking flag and the gap limit once from the config store, so later
 * config changes never reach an existing instance. Placement records live in a concurrent map
 * keyed by story, while lastTimestamp is a plain field. The category map keeps insertion order but
 * is not concurrent, so callers hold the state's lock, and notifyChanged bumps its version after
 * each change.
 */
package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Ad placement tracking of the fresh feed (service 41613): when on (a config gate), each placed
 * unit's record is kept by story, its page is scanned at least gapLimit stories back, and the time
 * of the last ad placed is kept to time the next.
 */
public class GapState {
    /**
     * Config keys for the tracking flag and the gap limit, read only in the constructor.
     */
    static final long TRACKING = 907000237L;
    static final long GAP_LIMIT = 907000238L;

    public final ScopeState scope;
    private final boolean active;
    public final int gapLimit;
    public final Map<String, PlacementRecord> placementsByStory = new ConcurrentHashMap<>();
    public long lastTimestamp;
    /** The category of each story the feed shows, by dedup key. */
    public final Map<String, CategoryEntry> categories = new java.util.LinkedHashMap<>();
    /** Bumped on each change of {@link #categories}. */
    public int categoriesVersion;

    public GapState(Injector injector, GatekeeperStore config) {
        this.scope = new ScopeState(2, injector);
        this.active = config.getBoolean(TRACKING);
        // An unset limit reads as 0, and the long is narrowed to int, keeping only its low 32
        // bits.
        this.gapLimit = (int) config.getLong(GAP_LIMIT, 0);
    }

    public boolean isActive() {
        return active;
    }

    /** The categories changed; called holding the state's lock. */
    public static void notifyChanged(GapState state) {
        // Readers can compare a version saved earlier with this one to tell whether the categories
        // changed since.
        state.categoriesVersion++;
    }
}

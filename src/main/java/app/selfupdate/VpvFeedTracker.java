/*
 * Keeps one tracker per application, built lazily with the application injector's clock, and hands
 * out a mutable ranking state for each story id. States are created on demand and this class never
 * removes them, so the map grows with every distinct unit id asked for.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-story timing and position data collected from fetch to first view (service 41558), keyed
 * by the edge's unit id. A story's state is created the first time it is asked for.
 */
public class VpvFeedTracker {
    public static final int SERVICE_ID = 41558;

    public final Clock2 clock;
    public final Map<String, StoryRankingState2> entries = new ConcurrentHashMap<>();

    public VpvFeedTracker(Clock2 clock) {
        this.clock = clock;
    }

    private static volatile VpvFeedTracker instance;

    /** The application's instance, built on first use. */
    public static VpvFeedTracker A01(Injector injector) {
        // Double-checked locking on a volatile field: the unlocked read is cheap once the tracker
        // is built, and the second check inside the lock stops two threads from each building a
        // tracker.
        if (instance == null) {
            synchronized (VpvFeedTracker.class) {
                if (instance == null) {
                    instance = new VpvFeedTracker((Clock2) ServiceLocator.getService(33585, injector.getApplicationInjector()));
                }
            }
        }
        return instance;
    }

    /** Whether the states are collected: nothing in the program turns it on. */
    public volatile boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isTracking() {
        return isEnabled();
    }

    /** The state of the edge's story, or null when the edge has no unit id. */
    public static StoryRankingState2 getRankingState(VpvFeedTracker tracker, ClientFeedUnitEdge edge) {
        String id = ((GraphQLFeedUnitEdge) edge).Awx();
        // computeIfAbsent on the concurrent map does the lookup and the insert in one step, so two
        // threads asking for the same id get the same state.
        return id == null ? null : tracker.entries.computeIfAbsent(id, k -> new StoryRankingState2());
    }

    public static StoryRankingState2 stateFor(VpvFeedTracker tracker, ClientFeedUnitEdge edge) {
        return getRankingState(tracker, edge);
    }
}

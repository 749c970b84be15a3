/*
 * Records, for each feed unit, the clock time it first became visible, reading the time from a
 * clock the service locator provides.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/**
 * When each topic feed unit came on screen (service 41200); the screen logs the time spent on
 * each when it pauses.
 */
public class TimeSpentTracker {
    public final ScopeState scopeState;
    public final Map<FeedUnitKey, Long> startTimes = new HashMap<>();

    public TimeSpentTracker(Injector injector) {
        this.scopeState = new ScopeState(4, injector);
    }

    public void onUnitVisible(FeedUnitKey unit) {
        // putIfAbsent keeps the first start time, so a unit reported visible again keeps its
        // original start.
        this.startTimes.putIfAbsent(unit, ((Clock) ServiceLocator.getLazy(3, 33585, this.scopeState)).now());
    }
}

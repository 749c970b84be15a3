/*
 * Fans out feed-unit visibility to time-spent trackers, calling each one in the order it was
 * added.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/** Tells each of its trackers which feed units come on screen, in the order they were added. */
public final class CompositeScrollListener {
    /**
     * A plain ArrayList, so a tracker added twice is called twice for each unit.
     */
    private final List<TimeSpentTracker> trackers = new ArrayList<>();

    public void add(TimeSpentTracker tracker) {
        this.trackers.add(tracker);
    }

    public void onUnitVisible(FeedUnitKey unit) {
        for (TimeSpentTracker tracker : this.trackers) {
            tracker.onUnitVisible(unit);
        }
    }
}

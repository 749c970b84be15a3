/*
 * Holds the ScopeState through which the scheduler's work is looked up, created from the injector
 * with 4.
 */
package app.selfupdate;

/** Schedules the feed's background loads after a loader is torn down (service 8595). */
public final class FeedPrefetchScheduler {
    public final ScopeState scope;

    public FeedPrefetchScheduler(Injector injector) {
        this.scope = new ScopeState(4, injector);
    }
}

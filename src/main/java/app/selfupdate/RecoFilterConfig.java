/*
 * Looks up the desert feed gate once, at construction, and keeps it for the filter check.
 */
package app.selfupdate;

/**
 * Whether recommended stories are filtered from the feed (service 32964), as its gate says.
 */
public class RecoFilterConfig {
    public final DesertFeedGate gate;

    public RecoFilterConfig(Injector injector) {
        this.gate = (DesertFeedGate) ServiceLocator.lookup(-1, 32963, injector);
    }
}

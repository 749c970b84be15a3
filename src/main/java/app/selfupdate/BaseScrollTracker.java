/*
 * With no delegate set, visibility reports are dropped; the delegate can be swapped at any time.
 */
package app.selfupdate;

/** Told which feed units come on screen; hands that on to its delegate. */
public class BaseScrollTracker {
    public CompositeScrollListener delegate;

    public void onUnitVisible(FeedUnitKey unit) {
        if (this.delegate != null) {
            this.delegate.onUnitVisible(unit);
        }
    }
}

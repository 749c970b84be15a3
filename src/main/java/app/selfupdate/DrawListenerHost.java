/*
 * A single call with no arguments; how the next draw is reported is left to the implementer.
 */
package app.selfupdate;

/** The view that draws the feed: it can be asked to report its next draw. */
public interface DrawListenerHost {
    void addOnDrawListener();
}

/*
 * An immutable pair, with both values fixed at construction.
 */
package app.selfupdate;

/** The living room's state for the player's layout: whether it shows, and its height in pixels. */
public final class LayoutMetricsEvent {
    public final boolean attached;
    public final int height;

    public LayoutMetricsEvent(boolean attached, int height) {
        this.attached = attached;
        this.height = height;
    }
}

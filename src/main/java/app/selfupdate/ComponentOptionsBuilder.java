/*
 * A mutable builder with defaults of scrolling on and orientation and starting position both 0.
 */
package app.selfupdate;

/** Builds the {@link ComponentOptions} of a one-column list. */
public final class ComponentOptionsBuilder {
    public boolean canScroll = true;
    public int orientation;
    public int initialPosition;

    public ComponentOptions build() {
        // The span count is fixed at 1; no field of this builder changes it.
        return new ComponentOptions(canScroll, orientation, 1, initialPosition);
    }
}

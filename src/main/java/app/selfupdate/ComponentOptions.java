/*
 * Immutable list options; the package-private constructor means code outside the package goes
 * through newBuilder.
 */
package app.selfupdate;

/** How a list of components shows: scrolls or not, its orientation, its span and first position. */
public final class ComponentOptions {
    public final boolean canScroll;
    public final int orientation;
    public final int spanCount;
    public final int initialPosition;

    ComponentOptions(boolean canScroll, int orientation, int spanCount, int initialPosition) {
        this.canScroll = canScroll;
        this.orientation = orientation;
        this.spanCount = spanCount;
        this.initialPosition = initialPosition;
    }

    /**
     * Returns a fresh builder on each call, starting scrollable with orientation and initial
     * position both 0.
     */
    public static ComponentOptionsBuilder newBuilder() {
        return new ComponentOptionsBuilder();
    }
}

/*
 * Pairs a fixed surface type with the latest measure. The measure field is volatile, so a reader
 * on any thread sees the value assigned last.
 */
package app.selfupdate;

/**
 * Measures how much of a video's player is on screen on one kind of surface: the surface type and
 * the last measure (null before one).
 */
public class ViewabilityTracker {
    public final String surfaceType;
    private volatile ViewabilityInfo viewabilityInfo;

    public ViewabilityTracker(String surfaceType) {
        this.surfaceType = surfaceType;
    }

    public ViewabilityInfo getViewabilityInfo() {
        return viewabilityInfo;
    }
}

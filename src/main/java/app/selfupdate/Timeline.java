/*
 * Holds its windows in the array passed in and answers lookups by copying a window's values into
 * an object the caller supplies.
 */
package app.selfupdate;

/**
 * A timeline: the playable windows of a media source (start and length of each), and the length
 * of an animation's timeline in frames ({@link #duration}).
 */
public class Timeline {
    public float duration;
    public final TimelineWindow[] windows;

    public Timeline(TimelineWindow... windows) {
        // The varargs array is kept as passed, not copied, so later changes by the caller show
        // through.
        this.windows = windows;
    }

    public boolean isEmpty() {
        return windows.length == 0;
    }

    /** Copies window {@code index} into {@code window} and returns it. */
    public TimelineWindow getWindow(int index, TimelineWindow window, boolean setIds, long defaultPositionProjectionUs) {
        // An index outside the array throws ArrayIndexOutOfBoundsException; the passed window is
        // filled and returned, so callers can reuse one object.
        TimelineWindow source = windows[index];
        window.startTimeMs = source.startTimeMs;
        window.durationMs = source.durationMs;
        return window;
    }
}

/*
 * Turns one frame's duration into a count of dropped frames; it keeps no state, so one instance
 * can serve any caller.
 */
package app.selfupdate;

/**
 * Counts the frames a slow frame dropped: its time in whole frame intervals, less the frame itself,
 * capped (service 26256).
 */
public class FrameDropCalculator {

    /** E.g. 48 ms at a 16 ms interval drops 2 frames; a frame within one interval drops none. */
    public int compute(int frameTimeMs, int intervalMs, int maxDropped) {
        // Math.round rounds half up. 40 ms at 16 ms is 2.5, which rounds to 3, so 2 frames drop;
        // 20 ms is 1.25, which rounds to 1, so none drop.
        int dropped = Math.round((float) frameTimeMs / intervalMs) - 1;
        return Math.min(maxDropped, Math.max(0, dropped));
    }
}

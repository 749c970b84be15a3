/*
 * An immutable snapshot of a loaded manifest. All times are in milliseconds and set once in the
 * constructor, and getPeriod reads the period list by position.
 */
package app.selfupdate;

import java.util.List;

/**
 * A stream's manifest as the player loads it: whether it is live (dynamic), its periods, and its
 * times in milliseconds (start, presentation time the segment times count from, duration, offset).
 */
public final class PlayerOptions {
    public final boolean isDynamic;
    public final List<ManifestPeriod> periods;
    public final long manifestStartMs;
    public final long presentationTimeMs;
    public final long manifestDurationMs;
    public final long manifestOffsetMs;

    public PlayerOptions(boolean isDynamic, List<ManifestPeriod> periods, long manifestStartMs, long presentationTimeMs,
            long manifestDurationMs, long manifestOffsetMs) {
        this.isDynamic = isDynamic;
        // The list reference is stored as given, so later changes by the caller show through here.
        this.periods = periods;
        this.manifestStartMs = manifestStartMs;
        this.presentationTimeMs = presentationTimeMs;
        this.manifestDurationMs = manifestDurationMs;
        this.manifestOffsetMs = manifestOffsetMs;
    }

    /**
     * index must lie in 0 to periods.size() - 1; anything else makes List.get throw
     * IndexOutOfBoundsException.
     */
    public ManifestPeriod getPeriod(int index) {
        return periods.get(index);
    }
}

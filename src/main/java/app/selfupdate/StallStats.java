/*
 * Immutable snapshot of one playback's stall figures, built by StallTracker.getStallStats; its
 * durations are seconds as floats, while its StallEvents keep milliseconds.
 */
package app.selfupdate;

import java.util.List;

/**
 * Stalls of one playback so far: total stall time (seconds), count, the count of those of 200 ms
 * or more, whether it stalls now, the first, last and longest stall, the recent stalls with their
 * total time (seconds; trimmed: without the longest of them), how long playback ran before its
 * first stall (seconds, 0 when unknown) and when the stats were read.
 */
public final class StallStats {
    public final float stallTime;
    public final int stallCount;
    public final int stallCount200Ms;
    /**
     * True when a stall was open at snapshot time; that stall's time is not yet in stallTime.
     */
    public final boolean isStalling;
    public final StallEvent firstStall;
    public final StallEvent lastStall;
    public final StallEvent maxStall;
    /**
     * A copy of the tracker's recent queue, oldest first, at most ten entries.
     */
    public final List<StallEvent> recentStalls;
    public final float recentTotalDuration;
    /**
     * recentTotalDuration minus the longest recent stall; e.g. recent stalls of 300, 500 and 1200
     * ms give 2.0 and 0.8.
     */
    public final float recentTotalDurationTrimmed;
    /**
     * Seconds from the tracker's creation to the first stall's start, clamped at zero.
     */
    public final float timeUntilInterrupt;
    public final long recordTime;

    public StallStats(float stallTime, int stallCount, int stallCount200Ms, boolean isStalling, StallEvent firstStall, StallEvent lastStall,
            StallEvent maxStall, List<StallEvent> recentStalls, float recentTotalDuration, float recentTotalDurationTrimmed,
            float timeUntilInterrupt, long recordTime) {
        this.stallTime = stallTime;
        this.stallCount = stallCount;
        this.stallCount200Ms = stallCount200Ms;
        this.isStalling = isStalling;
        this.firstStall = firstStall;
        this.lastStall = lastStall;
        this.maxStall = maxStall;
        this.recentStalls = recentStalls;
        this.recentTotalDuration = recentTotalDuration;
        this.recentTotalDurationTrimmed = recentTotalDurationTrimmed;
        this.timeUntilInterrupt = timeUntilInterrupt;
        this.recordTime = recordTime;
    }
}

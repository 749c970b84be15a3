package app.selfupdate;

/**
 * Stalls of one playback so far: total stall time (seconds), count, whether it stalls now, and
 * the first and last stall.
 */
public final class StallStats {
    public final float stallTime;
    public final int stallCount;
    public final boolean isStalling;
    public final StallEvent firstStall;
    public final StallEvent lastStall;

    public StallStats(float stallTime, int stallCount, boolean isStalling, StallEvent firstStall, StallEvent lastStall) {
        this.stallTime = stallTime;
        this.stallCount = stallCount;
        this.isStalling = isStalling;
        this.firstStall = firstStall;
        this.lastStall = lastStall;
    }
}

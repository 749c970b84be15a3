/*
 * Plain immutable holder; unlike StallStats, its total stays in whole milliseconds and it keeps no
 * individual StallEvent.
 */
package app.selfupdate;

/**
 * A playback's stalls summed up where no stall stats are kept: their count, the count of those of
 * 200 ms or more, their total time (ms) and where the first began.
 */
public final class StallSummary {
    public final int count;
    public final int count200Ms;
    public final long totalTime;
    public final long firstStallPosition;

    public StallSummary(int count, int count200Ms, long totalTime, long firstStallPosition) {
        this.count = count;
        this.count200Ms = count200Ms;
        this.totalTime = totalTime;
        this.firstStallPosition = firstStallPosition;
    }
}

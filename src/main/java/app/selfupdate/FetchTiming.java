package app.selfupdate;

/**
 * When a fetch started and ended, in the clock's milliseconds.
 */
public class FetchTiming {
    private final long startTime;
    private final long endTime;

    public FetchTiming(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}

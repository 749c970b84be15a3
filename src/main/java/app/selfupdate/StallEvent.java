package app.selfupdate;

/**
 * One stall: the video position it happened at, when it started and how long it lasted (ms).
 */
public final class StallEvent {
    public final long position;
    public final long startTime;
    public long duration;

    public StallEvent(long position, long startTime) {
        this.position = position;
        this.startTime = startTime;
    }
}

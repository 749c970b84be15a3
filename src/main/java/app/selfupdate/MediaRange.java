package app.selfupdate;

import java.util.concurrent.TimeUnit;

/**
 * A span of a source as a pipeline segment names it: start and end in one unit, -1 for open.
 */
public final class MediaRange {
    public final long start;
    public final long end;
    public final TimeUnit unit;

    public MediaRange(long start, long end, TimeUnit unit) {
        this.start = start;
        this.end = end;
        this.unit = unit;
    }
}

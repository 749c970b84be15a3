package app.selfupdate;

// RangeInfo — immutable struct: (long start, long end, boolean exact).
public final class RangeInfo {

    public final long start;
    public final long end;
    public final boolean exact;

    /**
     * No check that start is at most end.
     */
    public RangeInfo(final long start, final long end, final boolean exact) {
        this.start = start;
        this.end = end;
        this.exact = exact;
    }
}

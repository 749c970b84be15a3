/*
 * Immutable grid spacing figures, plus the count of units that fit in a row.
 */
package app.selfupdate;

/**
 * The spans of a grid: how many a row has, how many one unit takes, and the space between units
 * in pixels.
 */
public final class SpanConfig {
    public final int spanCount;
    public final int unitSpan;
    public final int spacing;

    public SpanConfig(int spanCount, int unitSpan, int spacing) {
        this.spanCount = spanCount;
        this.unitSpan = unitSpan;
        this.spacing = spacing;
    }

    /** Units in one row: at least one. */
    public int unitsPerRow() {
        // Integer division: 12 spans with unitSpan 5 give 2. A unitSpan of 0 counts as 1, and 3
        // spans with unitSpan 4 still give 1.
        return Math.max(1, this.spanCount / Math.max(1, this.unitSpan));
    }
}

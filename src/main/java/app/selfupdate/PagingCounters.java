/*
 * Two mutable counters with no behaviour of their own; both start at zero, the default for int
 * fields.
 */
package app.selfupdate;

/**
 * Where a fresh feed places the next page of stories (service 41543): after the
 * {@link #cursorOffset} stories pushed to the top and the {@link #cursorCount} paged in; a new
 * session starts them at 0.
 */
public class PagingCounters {
    public int cursorOffset;
    public int cursorCount;
}

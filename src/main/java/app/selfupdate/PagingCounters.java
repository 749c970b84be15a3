package app.selfupdate;

/**
 * Where a fresh feed places the next page of stories (service 41543): after the first
 * {@link #cursorOffset} stories and the {@link #cursorCount} placed since; a new session starts
 * them at 0.
 */
public class PagingCounters {
    public int cursorOffset;
    public int cursorCount;
}

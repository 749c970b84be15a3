/*
 * Results form a chain through previous, and building a done result (state 2) marks its
 * predecessor replaced, which isCacheValid then reports. initial starts a chain. withoutResult
 * appends a data-less done result that takes the previous source, request time and fetch type, or
 * NONE, the current time and -1 when there is no previous result.
 */
package app.selfupdate;

/**
 * What a single-fetch emitter publishes: its fetched data (a {@link TimestampedResult}) or none,
 * the error, the state (0 nothing yet, 1 loading, 2 done), the source, when it was asked for, the
 * fetch type, and the result it follows; a done result marks the one it follows as replaced.
 */
public final class FetchResult3 extends FetchResultError {
    public final Object result;
    public final FetchSource source;
    public final Long requestedAt;
    public final int fetchType;
    public final FetchResult3 previous;

    public FetchResult3(Object result, Throwable cause, int state, FetchSource source, FetchResultInfo info, Object extra, Long requestedAt, int fetchType, FetchResult3 previous) {
        // extra becomes the base class's data, while the fetched data lives in result.
        super(extra, null, null, info, state, cause);
        this.result = result;
        this.source = source;
        this.requestedAt = requestedAt;
        this.fetchType = fetchType;
        this.previous = previous;
        // This changes another object. Only state 2 marks it, so a loading result added to the
        // chain leaves its predecessor current.
        if (previous != null && state == 2) {
            previous.replaced = true;
        }
    }

    /** Nothing fetched yet. */
    public static FetchResult3 initial() {
        return new FetchResult3(null, null, 0, FetchSource.NONE, null, null, System.currentTimeMillis(), -1, null);
    }

    /** A done fetch that brought no data, following the previous result. */
    public static FetchResult3 withoutResult(Object extra, Throwable cause, FetchResult3 previous) {
        return new FetchResult3(null, cause, 2, previous == null ? FetchSource.NONE : previous.source, null, extra,
                previous == null ? System.currentTimeMillis() : previous.requestedAt, previous == null ? -1 : previous.fetchType, previous);
    }
}

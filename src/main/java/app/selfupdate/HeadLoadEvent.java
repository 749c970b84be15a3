/*
 * getResultType always returns LoaderEvent.HEAD_LOAD, whatever fetchCause holds; the cause travels
 * with the event as a final field fixed at construction.
 */
package app.selfupdate;

/** Loader event: load the head of the feed for the given cause. */
public final class HeadLoadEvent implements StateEvent {
    public final FetchCause fetchCause;

    public HeadLoadEvent(FetchCause fetchCause) {
        this.fetchCause = fetchCause;
    }

    @Override
    public Object getResultType() {
        return LoaderEvent.HEAD_LOAD;
    }
}

/*
 * An immutable event carrying the fetch cause; it reports FETCH_MORE_STORY as its result type to
 * the state machine.
 */
package app.selfupdate;

/** Worker event: the UI asks for more stories. */
public final class TailEvent implements StateEvent {
    public final FetchCause fetchCause;

    public TailEvent(FetchCause fetchCause) {
        this.fetchCause = fetchCause;
    }

    @Override
    public Object getResultType() {
        return LoaderEvent.FETCH_MORE_STORY;
    }
}

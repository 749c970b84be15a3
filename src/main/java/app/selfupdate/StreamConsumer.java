/*
 * Gates each page of a stream through the state object and passes the pages it accepts to the
 * listener's owner, which must be a SearchResultsListener.
 */
package app.selfupdate;

/** Hands the pages of a stream, until its last one, to the listener's owner. */
public final class StreamConsumer {
    private final StreamListener listener;
    private final GroupPinViewController state;

    public StreamConsumer(StreamListener listener, GroupPinViewController state) {
        this.listener = listener;
        this.state = state;
    }

    public void accept(LoaderResult page, boolean last) {
        // The page is forwarded only when state.accept(last) is true; otherwise it is dropped. The
        // cast throws ClassCastException if the listener's owner is any other type.
        if (this.state.accept(last)) {
            ((SearchResultsListener) this.listener.owner).onResultReceived(page, last);
        }
    }
}

package app.selfupdate;

/**
 * Fetches the topic feed's next page: the one after the pages its loader has, when the last
 * answer named one.
 */
public final class PrefetchTask implements Runnable {
    private final VoyagerTopicFeedFragment fragment;

    public PrefetchTask(VoyagerTopicFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VoyagerFeedLoader loader = this.fragment.feedState;
        if (loader.pages.isEmpty() || loader.cursor == null) {
            return;
        }
        FetchRequestBuilder builder = new FetchRequestBuilder();
        builder.fetchType = AbrState.SECOND;
        builder.sessionId = this.fragment.sessionId;
        builder.caller = "PREFETCH";
        builder.cursor = loader.cursor;
        loader.fetch(new FetchRequest(builder));
    }
}

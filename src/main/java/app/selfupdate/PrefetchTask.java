/*
 * Builds one prefetch request from the fragment's feed loader each time it runs, so only the
 * fragment is fixed when the task is made.
 */
package app.selfupdate;

/**
 * Fetches the topic feed's next page: the first while its loader has none, else the one after the
 * last when the last answer named one.
 */
public final class PrefetchTask implements Runnable {
    private final VoyagerTopicFeedFragment fragment;

    public PrefetchTask(VoyagerTopicFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VoyagerFeedLoader loader = this.fragment.feedState;
        boolean first = loader.pages.isEmpty();
        // Once pages exist, a null cursor means the last answer named no further page, so nothing
        // is fetched.
        if (!first && loader.cursor == null) {
            return;
        }
        FetchRequestBuilder builder = new FetchRequestBuilder();
        builder.fetchType = first ? AbrState.FIRST : AbrState.SECOND;
        builder.isInitialFetch = first;
        builder.sessionId = this.fragment.sessionId;
        builder.caller = "PREFETCH";
        // On the first fetch the cursor goes in as the loader holds it, which may be null.
        builder.cursor = loader.cursor;
        loader.fetch(new FetchRequest(builder));
    }
}

/*
 * Rebuilds the fragment's page cache from its feed state, then renders the feed again.
 */
package app.selfupdate;

/** Shows the topic feed anew with the pages its loader has now. */
public final class TopicFeedListener implements FeedListener {
    private final VoyagerTopicFeedFragment fragment;

    public TopicFeedListener(VoyagerTopicFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notifyListeners() {
        PageCache cache = this.fragment.pageCache;
        // Clearing first makes the cache mirror the feed state exactly, in its order, instead of
        // appending duplicates.
        cache.pages.clear();
        this.fragment.feedState.pages.forEach(cache::addPage);
        VoyagerTopicFeedFragment.renderFeed(this.fragment);
    }
}

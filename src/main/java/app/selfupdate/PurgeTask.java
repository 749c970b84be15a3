/*
 * Runs one purge on the story store, with the feed type and limit of a request.
 */
package app.selfupdate;

/** Drops the stored stories of a feed type beyond its maximum. */
public final class PurgeTask implements Runnable {
    public final CrfStoryStore store;
    public final PurgeRequest request;

    public PurgeTask(CrfStoryStore store, PurgeRequest request) {
        this.store = store;
        this.request = request;
    }

    @Override
    public void run() {
        // The feed type is passed in its toString form.
        store.purge(request.feedType.toString(), request.maxStories);
    }
}

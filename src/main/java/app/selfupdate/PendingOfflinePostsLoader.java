/*
 * Holds the load session whose collection the user's unpublished posts are loaded into.
 */
package app.selfupdate;

/** Loads the user's posts still waiting to publish into a load session's collection. */
public final class PendingOfflinePostsLoader {
    public final FeedLoadSession session;

    public PendingOfflinePostsLoader(FeedLoadSession session) {
        this.session = session;
    }
}

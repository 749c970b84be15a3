/*
 * An immutable request that copies its cause and recent-views helper out of a builder at
 * construction. Later changes to the builder's fields don't reach it, and the two getters return
 * the copied references.
 */
package app.selfupdate;

/** A page request of the story loader: its cause and the recent views to send. */
public final class TailLoadRequest implements FetchRequestInfo {
    public final FetchCause fetchCause;
    public final RecentVpvHelper latestPage;

    public TailLoadRequest(TailLoadRequestBuilder builder) {
        this.fetchCause = builder.fetchCause;
        this.latestPage = builder.latestPage;
    }

    @Override
    public FetchCause getFetchCause() {
        return fetchCause;
    }

    @Override
    public RecentVpvHelper getRecentVpvHelper() {
        return latestPage;
    }
}

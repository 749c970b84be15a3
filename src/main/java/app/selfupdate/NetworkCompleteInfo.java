/*
 * Immutable result pair; NetworkFetchInfo.toCompleteInfo builds it from a story count and the
 * next-page flag.
 */
package app.selfupdate;

/** A finished network fetch: how many stories it returned and whether a next page exists. */
public final class NetworkCompleteInfo {
    public final int stories;
    public final boolean hasNextPage;

    public NetworkCompleteInfo(int stories, boolean hasNextPage) {
        this.stories = stories;
        this.hasNextPage = hasNextPage;
    }
}

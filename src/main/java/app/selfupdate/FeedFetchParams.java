/*
 * An immutable holder of one value fixed at construction.
 */
package app.selfupdate;

/**
 * The fixed fetch settings of one feed loader: how many stories a page asks for.
 */
public final class FeedFetchParams {
    public final int pageSize;

    public FeedFetchParams(int pageSize) {
        this.pageSize = pageSize;
    }
}

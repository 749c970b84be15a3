/*
 * Declares the calls every bucket source shares: registering the receiving data source and asking
 * whether it is network backed, whether it is empty and where its next page starts.
 */
package app.selfupdate;

/**
 * A source of story buckets for the viewer; what else a source can do (fetch, hand out its list,
 * fetch all cards) is told by the narrower interfaces it also implements.
 */
public interface BucketDataSource2 {
    /** The data source to hand this source's buckets to. */
    void registerListener(BucketDataSourceBase dataSource);

    boolean isNetworkBacked();

    boolean isEmpty();

    /** Where the next page of buckets starts, or -1 for a source without pages. */
    long getCursorOffset();
}

package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Told of what the fresh feed's cache of shown stories loses. */
public interface FreshFeedCacheListener {
    /** The edges were handed to the loader's collection and leave the cache. */
    void onEdgesRemoved(ImmutableList edges);

    /** The cache was emptied for a head load. */
    void onEdgesCleared();

    /** The loader was torn down. */
    void onDestroy();
}

/*
 * Holds one load's stories, seen count and dropped count. The error field is null on success.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** What a storage load gave: the stories, how many were seen, how many too old, and any error. */
public final class StorageLoadResult {
    public final ImmutableList stories;
    public final int seenCount;
    /**
     * This is the count of stored stories the load left out.
     */
    public final int droppedCount;
    public final String error;

    public StorageLoadResult(ImmutableList stories, int seenCount, int droppedCount, String error) {
        this.stories = stories;
        this.seenCount = seenCount;
        this.droppedCount = droppedCount;
        this.error = error;
    }
}

/*
 * Pairs a fixed id and display type with an error that can change.
 */
package internal;

import com.facebook.ipc.stories.model.StoryBucket;

/**
 * A bucket that stands for a fetch in progress (the next page of buckets): how it is shown, and
 * the error of the fetch once it failed (guarded by the bucket's monitor).
 */
public class FetchStateStoryBucket extends StoryBucket {
    private final String id;
    public final int displayType;
    /**
     * Not final, and null until the fetch fails. As the class contract says, read and write it
     * while synchronized on the bucket.
     */
    public Throwable error;

    public FetchStateStoryBucket(String id, int displayType) {
        this.id = id;
        this.displayType = displayType;
    }

    @Override
    public String getId() {
        return id;
    }
}

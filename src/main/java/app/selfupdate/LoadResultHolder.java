/*
 * A story bucket subclass that adds a plain int state. The id and display type pass straight to
 * the parent.
 */
package app.selfupdate;

import internal.FetchStateStoryBucket;

/**
 * The bucket at the end of the list that stands for the next page being loaded: its state
 * (0 loading, 1 done, 2 failed) and error are written together under its monitor.
 */
public final class LoadResultHolder extends FetchStateStoryBucket {
    /**
     * An int field starts at 0, so a new holder reads as loading.
     */
    public int state;

    public LoadResultHolder(String id, int displayType) {
        super(id, displayType);
    }
}

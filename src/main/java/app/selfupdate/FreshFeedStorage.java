/*
 * Immutable wrapper around a loaded feed's collection holder; the static getter reads it back and
 * throws NullPointerException for a null storage.
 */
package app.selfupdate;

/**
 * What a fresh feed loader holds while it is loaded: its collections.
 */
public final class FreshFeedStorage {
    private final FreshFeedCollectionHolder collections;

    public FreshFeedStorage(FreshFeedCollectionHolder collections) {
        this.collections = collections;
    }

    public static FreshFeedCollectionHolder getCollectionHolder(FreshFeedStorage storage) {
        return storage.collections;
    }
}

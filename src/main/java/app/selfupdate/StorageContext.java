package app.selfupdate;

/**
 * Holds the BlobStore that init uses to find the counter file's directory.
 */
public final class StorageContext {
    public final BlobStore store;

    public StorageContext(BlobStore who) {
        this.store = who;
    }
}

package app.selfupdate;

/**
 * Declares a handle with cancel and a prefetch flag, with the same methods as AssetLoadHandle.
 */
public interface PrefetchHandle {
    boolean cancel();

    void setPrefetch(boolean prefetch);
}

package app.selfupdate;

/**
 * Implements a fetch handle whose cancel always returns false and whose setPrefetch ignores its
 * flag.
 */
public final class NoOpFetchHandle implements AssetLoadHandle {
    @Override
    public final boolean cancel() {
        return false;
    }

    @Override
    public final void setPrefetch(boolean prefetch) {
    }
}

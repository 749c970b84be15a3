package app.selfupdate;

/**
 * Implements a load handle that does nothing: cancel returns false and setPrefetch ignores the
 * flag.
 */
public final class NoOpLoadHandle implements AssetLoadHandle {
    @Override
    public final boolean cancel() {
        return false;
    }

    @Override
    public final void setPrefetch(boolean prefetch) {
    }
}

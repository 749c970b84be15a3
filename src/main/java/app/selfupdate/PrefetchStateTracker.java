package app.selfupdate;

/**
 * Keeps which segments of a video were prefetched, for the {@link ChunkSource} that plays them.
 */
public interface PrefetchStateTracker {
}

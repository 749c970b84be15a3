package app.selfupdate;

/**
 * Measures the bandwidth that a {@link ChunkSource}'s loads reach.
 */
public interface BandwidthTracker {
}

package app.selfupdate;

/**
 * Told of the load statistics of a {@link ChunkSource}.
 */
public interface PlaybackStatsListener {
}

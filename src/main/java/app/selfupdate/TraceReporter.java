package app.selfupdate;

/**
 * Reports the traces of a {@link ChunkSource}'s loads.
 */
public interface TraceReporter {
}

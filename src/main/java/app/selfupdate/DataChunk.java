package app.selfupdate;

/**
 * One piece of data handed to a {@link DataCallback} as it arrives.
 */
public interface DataChunk {
}

package app.selfupdate;

/**
 * Gives a player the chunks of a stream to load, one after the other.
 */
public interface ChunkSource {
}

package app.selfupdate;

/**
 * Loads the start of a video ahead of its playback, as a {@link PlayerFactory} makes it.
 */
public interface Prefetcher {
}

package app.selfupdate;

/**
 * What a {@link PlayerFactory} prefetcher is asked to load ahead of playback.
 */
public interface PrefetchRequest {
}

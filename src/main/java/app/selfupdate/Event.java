package app.selfupdate;

/**
 * A video player's event (playback started, state changed) as a {@link BaseSubscriber} receives it.
 */
public interface Event {
}

package app.selfupdate;

/**
 * Hears the events of one playback.
 */
public interface EventListener {
}

package app.selfupdate;

/**
 * An event a video player posts on its PlayerEventBus.
 */
public interface VideoPlayerEvent extends BusEvent {
}

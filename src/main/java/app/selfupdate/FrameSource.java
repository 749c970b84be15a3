package app.selfupdate;

/**
 * A source of camera or video frames, resolved from the injector by FrameSourceProvider.
 */
public interface FrameSource {
}

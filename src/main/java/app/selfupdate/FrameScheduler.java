/*
 * Declares three operations: give the scheduler its texture provider, then start and stop
 * delivery.
 */
package app.selfupdate;

/**
 * Passes the frames of a stream's surface textures on to a frame consumer once started.
 */
public interface FrameScheduler {
    void setSurfaceTextureProvider(SurfaceTextureProvider surfaceTextureProvider);

    void start();

    void stop();
}

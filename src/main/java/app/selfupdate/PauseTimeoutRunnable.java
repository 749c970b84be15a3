/*
 * A timer callback that ends the logger's playback trace when a pause runs too long.
 */
package app.selfupdate;

/**
 * Fires when a paused video was not resumed in time: the playback trace ends.
 */
public final class PauseTimeoutRunnable implements Runnable {
    private final VideoPlaybackLogger logger;

    public PauseTimeoutRunnable(VideoPlaybackLogger logger) {
        this.logger = logger;
    }

    @Override
    public void run() {
        VideoPlaybackLogger.finishTracing(logger, (short) 237);
    }
}

/*
 * A Runnable that, when run, ends the logger's playback trace by calling the static finishTracing
 * with the logger.
 */
package app.selfupdate;

/**
 * Fires when a playback trace has collected for its full time: the trace ends and is reported.
 */
public final class CollectorRunnable implements Runnable {
    private final VideoPlaybackLogger logger;

    public CollectorRunnable(VideoPlaybackLogger logger) {
        this.logger = logger;
    }

    @Override
    public void run() {
        // The short 2 is passed as the finishing code; how it is read is up to
        // VideoPlaybackLogger.
        VideoPlaybackLogger.finishTracing(logger, (short) 2);
    }
}

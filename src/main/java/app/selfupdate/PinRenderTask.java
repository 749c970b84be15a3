/*
 * Each task holds one cache and drains it every time it runs.
 */
package app.selfupdate;

/**
 * Run on the main thread when a watched publish succeeded while its cache write was pending: the
 * optimistic stories cache runs the updates queued for it.
 */
public class PinRenderTask implements Runnable {
    private final OptimisticStoryCache cache;

    public PinRenderTask(OptimisticStoryCache cache, String sessionId) {
        this.cache = cache;
    }

    @Override
    public void run() {
        this.cache.drain();
    }
}

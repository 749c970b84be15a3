/*
 * run sets the storage's readCompleted flag before it runs HLS, so a thread woken by HLS that
 * checks the flag already finds it true; swapping the two steps would let a woken waiter see the
 * read as unfinished.
 */
package app.selfupdate;

import com.facebook.video.analytics.TimedMicroStorage;

/** The first read of the tracking state file, then its handler. */
public class HLO implements Runnable {
    private final TimedMicroStorage storage;
    private final HLS loaded;

    public HLO(TimedMicroStorage storage, HLS loaded) {
        this.storage = storage;
        this.loaded = loaded;
    }

    @Override
    public void run() {
        storage.readCompleted.set(true);
        loaded.run();
    }
}

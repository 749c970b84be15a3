/*
 * Pairs a main-looper Handler with a runnable that reports a TimeoutException to the search
 * listener.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeoutException;

/**
 * The time limit of one search results load: when it passes before the load ends, the listener
 * is told the load failed.
 */
public final class LoadTimeout {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final int timeoutSeconds = 10;
    public final Runnable timeoutRunnable;

    public LoadTimeout(SearchResultsListener listener) {
        // The message is built when the runnable fires, for example "Search results did not load
        // within 10 s". The runnable also passes this LoadTimeout to the listener.
        this.timeoutRunnable = () -> listener.onFetchFailed(
                new TimeoutException("Search results did not load within " + this.timeoutSeconds + " s"), this);
    }
}

/*
 * Holds a listening executor, whose submissions return ListenableFutures, and the timeout
 * ZeroPingTask applies to connecting and to each read; the cached pool creates threads on demand
 * and reuses idle ones.
 */
package app.selfupdate;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

/**
 * Sends the zero-balance pings (service 9081) on its own executor: plain GETs that do not follow
 * redirects, since a redirect is the answer the detector looks for.
 */
public final class ZeroPingClient {
    /** Connect and read timeout of one ping. */
    public static final int TIMEOUT_MS = 30000;

    public final ListeningExecutorService executor =
        MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
}

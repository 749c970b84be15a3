/*
 * Defines a handle on one image fetch that callers subscribe to, poll for completion and close
 * when done.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

/**
 * A running image fetch: subscribers are told on their executor when it finishes; the result is
 * an image handle the caller must close.
 */
public interface ImageDataSource {
    /**
     * Each subscriber is told on the executor given with it.
     */
    void subscribe(Object subscriber, Executor executor);

    Object getResult();

    boolean isFinished();

    /** Cancels the fetch if running and releases its result. */
    boolean close();
}

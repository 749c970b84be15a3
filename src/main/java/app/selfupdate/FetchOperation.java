/*
 * run starts the fetch and returns a future of its untyped result.
 */
package app.selfupdate;

import com.google.common.util.concurrent.ListenableFuture;

/** The fetch a single-fetch emitter runs for its data. */
public interface FetchOperation {
    ListenableFuture<Object> run();
}

/*
 * Buffers streamed chunks and settles a React Native promise once, either resolved with the chunks
 * joined or rejected.
 */
package app.selfupdate;

import com.facebook.react.bridge.PromiseImpl;

/** Gathers a prefetch's chunks and answers the promise with them once it ends. */
public final class QueryResultListener {
    private final PromiseImpl promise;
    private final StringBuilder response = new StringBuilder();

    public QueryResultListener(PromiseImpl promise) {
        this.promise = promise;
    }

    public void onChunk(String chunk) {
        response.append(chunk);
    }

    public void onComplete() {
        // With no chunks the promise resolves with an empty string.
        promise.resolve(response.toString());
    }

    public void onError(Throwable error) {
        // A null message is sent as the text null.
        promise.reject("prefetch_failed", String.valueOf(error.getMessage()));
    }
}

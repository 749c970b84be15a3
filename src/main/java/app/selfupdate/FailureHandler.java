/*
 * Reports a load failure to a Guava FutureCallback by calling onFailure with a fixed IOException;
 * onSuccess is never called.
 */
package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

import java.io.IOException;

/** Shows a failed search results load on its screen. */
public final class FailureHandler {
    private FailureHandler() {
    }

    public static void handleFailure(FutureCallback<LoaderResult> host) {
        host.onFailure(new IOException("Search results could not be loaded"));
    }
}

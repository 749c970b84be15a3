/*
 * Ties an HttpStream to an okio AsyncTimeout; throwIfCancelled turns a fired timeout, reported by
 * exit(), into the timeout IOException.
 */
package app.selfupdate;

import java.io.IOException;

import okio.AsyncTimeout;

public final class CancelableTask extends AsyncTimeout {
    public final HttpStream delegate;

    public CancelableTask(HttpStream taskBase) {
        this.delegate = taskBase;
    }

    public final void throwIfCancelled() throws IOException {
        if (exit()) {
            throw newTimeoutException(null);
        }
    }
}

package app.selfupdate;

import java.io.IOException;

public final class CancelableTask extends TimeoutTask {
    public final HttpStream delegate;

    public CancelableTask(HttpStream taskBase) {
        this.delegate = taskBase;
    }

    /**
     * Throws the timeout exception whenever exit() returns true.
     */
    public final void throwIfCancelled() throws IOException {
        if (exit()) {
            throw newTimeoutException(null);
        }
    }
}

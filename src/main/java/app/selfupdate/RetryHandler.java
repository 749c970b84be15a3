/*
 * Holds a replaceable retry listener and forwards the user's retry requests to it.
 */
package app.selfupdate;

import com.facebook.search.voyager.fragment.RetryCallback;

/** Hands a retry the user asked for to the screen's retry listener. */
public final class RetryHandler {
    public RetryCallback listener;

    public void retry() {
        // Reading the field once means a listener cleared on another thread between the check and
        // the call cannot lead to a call on null; with no listener the retry is dropped.
        RetryCallback current = this.listener;
        if (current != null) {
            current.onRetryTopic();
        }
    }
}

/*
 * Handles the send-code mutation's result: success logs a "sent" event through the fragment's
 * logger, and failure shows the error message on the fragment.
 */
package surfaces;

import android.os.Handler;
import android.os.Looper;

import com.facebook.confirmation.fragment.ConfCodeInputFragment;
import com.google.common.util.concurrent.FutureCallback;

/** The answer to the send-code mutation: an error is shown; a success needs nothing more. */
public final class SendCodeCallback implements FutureCallback {
    private final ConfCodeInputFragment fragment;

    public SendCodeCallback(ConfCodeInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        fragment.eventLogger.logEvent(app.selfupdate.AbrState.SEND_CODE_VIA_MUTATION, "sent", null);
    }

    @Override
    public void onFailure(Throwable failure) {
        // Posted to the main looper so showError runs on the UI thread, whatever thread completes
        // the future.
        new Handler(Looper.getMainLooper()).post(() -> fragment.showError(failure.getMessage()));
    }
}

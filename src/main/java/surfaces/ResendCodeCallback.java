/*
 * Handles the outcome of a resend request. On success it may show a toast with a result string. On
 * failure it shows an error on the code input fragment and names the request's contact point when
 * the failure has no message.
 */
package surfaces;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.confirmation.fragment.ConfCodeInputFragment;
import com.facebook.confirmation.protocol.SendConfirmationCodeMethod;
import com.google.common.util.concurrent.FutureCallback;

/** The answer to sending a new code: the user is told it was sent, or shown the error. */
public final class ResendCodeCallback implements FutureCallback {
    private final ConfCodeInputFragment fragment;
    private final SendConfirmationCodeMethod.Params params;
    private final boolean showProgress;
    private final int resultTextRes;

    public ResendCodeCallback(ConfCodeInputFragment fragment, SendConfirmationCodeMethod.Params params, boolean showProgress, int resultTextRes) {
        this.fragment = fragment;
        this.params = params;
        this.showProgress = showProgress;
        this.resultTextRes = resultTextRes;
    }

    @Override
    public void onSuccess(Object result) {
        // A send the user asked for (with progress) is confirmed on screen; one made on open is not.
        if (showProgress && ((Fragment) fragment).getContext() != null) {
            Toast.makeText(((Fragment) fragment).getContext(), resultTextRes, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Throwable failure) {
        // showError runs on whichever thread delivers the callback; a missing message falls back
        // to the normalized contact point.
        fragment.showError(failure.getMessage() != null ? failure.getMessage()
            : "Could not send a code to " + params.contactpoint.normalized);
    }
}

/*
 * Handles the result of confirming with a code from a message. Both outcomes log a counter, and
 * only success moves the confirmation fragment on with CONFIRMED.
 */
package surfaces;

import com.facebook.confirmation.activity.SimpleConfirmAccountActivity;
import com.google.common.util.concurrent.FutureCallback;

/** The answer to confirming with a code from a message: done, or logged as failed. */
public final class SmsConfirmCallback implements FutureCallback {
    private final SimpleConfirmAccountActivity activity;

    public SmsConfirmCallback(SimpleConfirmAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.mAnalyticsLogger.logCounter("sms_retriever_foreground_confirm_success", null);
        activity.mConfirmationFragment.onFlowEvent(ConfirmationFlowEvent.CONFIRMED);
    }

    @Override
    public void onFailure(Throwable failure) {
        // A failure changes nothing on screen; only the counter records it.
        activity.mAnalyticsLogger.logCounter("sms_retriever_foreground_confirm_failure", null);
    }
}

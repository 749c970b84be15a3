/*
 * A dialog button handler that ends the activity's analytics session with exit reason "logout" and
 * then finishes the activity.
 */
package surfaces;

import android.content.DialogInterface;

import com.facebook.confirmation.activity.SimpleConfirmAccountActivity;

/** Leaving the confirmation from its dialog logs the user out: the screen ends without success. */
public final class LogoutPositiveListener implements DialogInterface.OnClickListener {
    private final SimpleConfirmAccountActivity activity;

    public LogoutPositiveListener(SimpleConfirmAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The reason is set before the session ends, so the ended session carries it.
        activity.mAnalyticsLogger.setExitReason("logout");
        activity.mAnalyticsLogger.endSession();
        activity.finish();
    }
}

/*
 * Starts AutoConfirmStarter for the activity's contact point only when that point is set and is a
 * phone number; otherwise it does nothing.
 */
package surfaces;

import com.facebook.confirmation.activity.SimpleConfirmAccountActivity;

/** Starts listening for the message with the screen's confirmation code, for a phone number. */
public final class SmsRetrieverStarter {
    private SmsRetrieverStarter() {
    }

    public static void setUp(SimpleConfirmAccountActivity activity) {
        if (activity.mContactpoint != null && activity.mContactpoint.isPhoneNumber()) {
            new AutoConfirmStarter().start(activity, activity.mContactpoint);
        }
    }
}

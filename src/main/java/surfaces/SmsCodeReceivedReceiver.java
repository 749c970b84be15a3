/*
 * A receiver that, on each intent, reads the "code" extra and starts the SMS retriever
 * confirmation for the activity's current contact point.
 */
package surfaces;

import android.content.Context;
import android.content.Intent;

import app.selfupdate.ReceiverContext;

import com.facebook.confirmation.activity.SimpleConfirmAccountActivity;

/** A confirmation code arrived by message (extra "code"): it is confirmed for the screen's phone. */
public final class SmsCodeReceivedReceiver implements ConnectivityReceiver {
    public static final String EXTRA_CODE = "code";

    private final SimpleConfirmAccountActivity activity;

    public SmsCodeReceivedReceiver(SimpleConfirmAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent, ReceiverContext receiverContext) {
        // The contact point is read when the intent is received, so it follows later changes on
        // the activity; a missing extra passes null.
        SimpleConfirmAccountActivity.startSmsRetrieverConfirm(activity, activity.mContactpoint, intent.getStringExtra(EXTRA_CODE));
    }
}

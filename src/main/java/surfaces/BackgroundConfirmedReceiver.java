/*
 * Ignores the broadcast's context, intent and receiver context, and sends CONFIRMED to the
 * activity's confirmation fragment.
 */
package surfaces;

import android.content.Context;
import android.content.Intent;

import app.selfupdate.ReceiverContext;

import com.facebook.confirmation.activity.SimpleConfirmAccountActivity;

/** The contact point was confirmed in the background: the confirmation is done. */
public final class BackgroundConfirmedReceiver implements ConnectivityReceiver {
    private final SimpleConfirmAccountActivity activity;

    public BackgroundConfirmedReceiver(SimpleConfirmAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent, ReceiverContext receiverContext) {
        // The fragment field has to be set by the time the broadcast arrives, or this throws
        // NullPointerException.
        activity.mConfirmationFragment.onFlowEvent(ConfirmationFlowEvent.CONFIRMED);
    }
}

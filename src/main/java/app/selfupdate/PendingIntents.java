/*
 * Creates activity pending intents that always carry the immutable flag.
 */
package app.selfupdate;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** Pending intents that start an activity; they are immutable, as Android 12 and later require. */
public final class PendingIntents {
    private PendingIntents() {
    }

    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        // The caller's flags are kept and FLAG_IMMUTABLE is OR-ed in, so FLAG_UPDATE_CURRENT, for
        // example, still applies.
        return PendingIntent.getActivity(context, requestCode, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }
}

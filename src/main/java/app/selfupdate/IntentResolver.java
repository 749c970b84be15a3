/*
 * Resolves in-app URIs to this app's own activities.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Finds the app's screen for an in-app URI (service 33175): an intent, or null when none opens it. */
public final class IntentResolver {

    public Intent getIntentForUri(Context context, String uri) {
        // Setting the package keeps resolution to this app's screens; Uri.parse does not check
        // whether the text is well formed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.getPackageName());
        // resolveActivity returns null when no matching activity exists, and that null becomes
        // this method's null result.
        return context.getPackageManager().resolveActivity(intent, 0) == null ? null : intent;
    }
}

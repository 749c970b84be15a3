/*
 * Immutable wrapper that holds one Context as given and has no behaviour of its own.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The app's context the AR engine's network requests are sent from.
 */
public final class NetworkContext {
    public final Context context;

    public NetworkContext(Context context) {
        this.context = context;
    }
}

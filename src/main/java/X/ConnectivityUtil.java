/*
 * Registering a connectivity receiver is judged worthwhile only if the context returns a non-null
 * connectivity system service.
 */
package X;

import android.content.Context;

/**
 * Checks about listening to the network state.
 */
public final class ConnectivityUtil {
    private ConnectivityUtil() {
    }

    /** A connectivity receiver helps only where the context has a connectivity service. */
    public static boolean canRegisterReceiver(Context context) {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) != null;
    }
}

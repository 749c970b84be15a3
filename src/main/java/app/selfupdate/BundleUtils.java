/*
 * Static helper that puts a value into a Bundle under a key by handing it to
 * BundleHelper.putValue.
 */
package app.selfupdate;

import android.os.Bundle;

/**
 * Puts values in bundles (see BundleHelper).
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static void putParcelable(Bundle bundle, String key, Object value) {
        BundleHelper.putValue(bundle, key, value);
    }
}

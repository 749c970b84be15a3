// Stands in for com.facebook.flipper.android.utils.FlipperUtils (Flipper, the desktop debugging tool's Android client).
package com.facebook.flipper.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Whether the debugging client may run: only in a debuggable build of the app.
 */
public final class FlipperUtils {
    private FlipperUtils() {
    }

    /**
     * Only the app's debuggable flag decides here. Flipper instead checks its own build flag, that
     * the app runs in its main process and that no end-to-end test is running.
     */
    public static boolean shouldEnableFlipper(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}

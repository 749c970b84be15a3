package app.selfupdate;

import android.os.Build;
import android.view.WindowManager;

/** Window types that changed with the platform version. */
public final class WindowTypeCodes {
    private WindowTypeCodes() {
    }

    /**
     * The window type to use for a legacy overlay type: from Android O on, every overlay window
     * an app adds must be an application overlay.
     */
    public static int getType(int legacyType) {
        return Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : legacyType;
    }
}

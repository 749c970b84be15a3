/*
 * Checks a permission for this process by its own pid and uid.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Process;

/** Whether this process holds a permission. */
public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1). */
    public static int checkSelfPermission(Context context, String permission) {
        // The Context's result is passed back unchanged, so callers compare it with
        // PERMISSION_GRANTED themselves.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

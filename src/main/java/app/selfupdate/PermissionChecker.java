/*
 * Checks this app's permissions against the Context looked up once at construction.
 */
package app.selfupdate;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app holds a permission (service 33742). */
public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Injector injector) {
        this.context = (Context) ServiceLocator.get(41298, injector);
    }

    public boolean hasPermission(String permission) {
        // Any result other than PERMISSION_GRANTED, including denial, gives false.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}

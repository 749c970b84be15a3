/*
 * Holds the context's package manager, fetched once at construction, and wraps its lookup by
 * package name and flag bits.
 */
package app.selfupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package info of installed apps, null for one that is not installed (id 8728).
 */
public final class PackageInfoProvider {
    private final PackageManager packageManager;

    public PackageInfoProvider(Context context) {
        this.packageManager = context.getPackageManager();
    }

    public final PackageInfo getPackageInfo(String packageName, int flags) {
        try {
            return this.packageManager.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            // The platform throws for an unknown name; returning null instead means callers test
            // the result rather than catch an exception.
            return null;
        }
    }

    /**
     * The same lookup under a second name.
     */
    public final PackageInfo findPackage(String packageName, int flags) {
        return getPackageInfo(packageName, flags);
    }
}

/*
 * Reads the app's own PackageInfo once, in the constructor, and serves both values from that
 * snapshot, so they never change for the object's life.
 */
package app.selfupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version code and name.
 */
public final class AppVersionProvider {
    private final PackageInfo packageInfo;

    public AppVersionProvider(Context context) {
        try {
            this.packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing entry for the running app's own package is turned into an unchecked
            // exception, so callers need no try block.
            throw new IllegalStateException("Own package not found", e);
        }
    }

    public final int getVersionCode() {
        return this.packageInfo.versionCode;
    }

    public final String getVersionName() {
        return this.packageInfo.versionName;
    }
}

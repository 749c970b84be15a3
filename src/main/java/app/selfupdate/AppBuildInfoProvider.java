/*
 * Builds an AppBuildInfo from the package manager's record of this app, using the context from a
 * holder.
 */
package app.selfupdate;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the installed build's info from the package manager; the build time is when this version
 * was installed or last updated, which is no earlier than when it was built.
 */
public final class AppBuildInfoProvider {
    public static AppBuildInfo sAppBuildInfo;

    private final AndroidContextHolder contextHolder;

    public AppBuildInfoProvider(android.content.Context context, AndroidContextHolder contextHolder) {
        // Without a holder, one is created around the given context.
        this.contextHolder = contextHolder != null ? contextHolder : new AndroidContextHolder(context);
    }

    public AppBuildInfo build() {
        android.content.Context context = contextHolder.context;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppBuildInfo(info.lastUpdateTime);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the build time is 0, which is the epoch itself.
            return new AppBuildInfo(0);
        }
    }
}

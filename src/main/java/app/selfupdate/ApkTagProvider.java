/*
 * Looks up this package's own application info with its meta-data and reads the apk_tag string
 * from it.
 */
package app.selfupdate;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The build tag of this APK, from its "apk_tag" meta-data; without one, "default" when a
 * fallback is asked for, else null.
 */
public final class ApkTagProvider {
    private final Context context;

    public ApkTagProvider(Context context) {
        this.context = context;
    }

    public final String getApkTag(boolean useFallback) {
        String tag = null;
        try {
            ApplicationInfo info = this.context.getPackageManager()
                    .getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
            // An app with no meta-data block gets a null Bundle here, and this check keeps
            // getString from being called on it.
            if (info.metaData != null) {
                tag = info.metaData.getString("apk_tag");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package: always found
        }
        // With no tag, useFallback true gives "default" and false gives null; a tag that is found
        // is returned either way.
        return tag == null && useFallback ? "default" : tag;
    }
}

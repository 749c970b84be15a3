/*
 * Checks storage before a release is downloaded. The app's files directory must have at least
 * twice the download size usable.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.appupdate.ReleaseInfo;

/**
 * Whether the app's storage can take a release: twice its download size, for the download and
 * the installed copy.
 */
public class StorageChecker {
    private final Context context;

    public StorageChecker(Context context) {
        this.context = context;
    }

    public final boolean hasEnoughSpace(ReleaseInfo releaseInfo) {
        // An unknown or zero download size always passes.
        if (releaseInfo.downloadSize <= 0) {
            return true;
        }
        // A 50 MB download needs 100 MB usable in getFilesDir().
        return this.context.getFilesDir().getUsableSpace() >= 2 * releaseInfo.downloadSize;
    }
}

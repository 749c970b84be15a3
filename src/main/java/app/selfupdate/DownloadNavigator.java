/*
 * Opens the system download list from any context.
 */
package app.selfupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the system's list of downloads, where the update download can be followed.
 */
public final class DownloadNavigator {
    /**
     * The injector is accepted but not kept.
     */
    public DownloadNavigator(Injector injector) {
    }

    public final void open(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context,
        // start the activity.
        context.startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

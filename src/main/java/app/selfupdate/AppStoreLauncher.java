/*
 * Tries a market: URI first. When no activity resolves it, retries with the Play web URL for the
 * same package id.
 */
package app.selfupdate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's page in the app store, or on the web when no store app is installed.
 */
public final class AppStoreLauncher {
    /**
     * Returns a new stateless launcher on each call; the injector is not used.
     */
    public static AppStoreLauncher getInstance(Injector injector) {
        return new AppStoreLauncher();
    }

    public final void launch(Context context, String packageName) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application
        // context, start the activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

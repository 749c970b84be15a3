/*
 * A Dispatchable that keeps only the context used to find the app's cache folder.
 */
package app.selfupdate;

import android.content.Context;

/** Opens the map's disk cache in the app's cache folder. */
public final class DiskCacheOpenTask extends Dispatchable {
    public final Context context;

    public DiskCacheOpenTask(Context context) {
        this.context = context;
    }
}

/*
 * Copies the extras into a new bundle, leaving the caller's bundle untouched, and sets the item's
 * path under media_path, replacing any earlier value.
 */
package app.selfupdate;

import android.os.Bundle;

import com.facebook.ipc.media.MediaItem;

/**
 * Makes the handle a media item is uploaded under from the extras the composer gave it
 * (service 17522): the extras with the item's path added.
 */
public class MediaBundleFactory {
    public Bundle create(MediaItem item, Bundle extras) {
        Bundle handle = new Bundle(extras);
        handle.putString("media_path", item.getPath());
        return handle;
    }
}

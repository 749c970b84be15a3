/*
 * Receives the MediaItem of the row tapped in MediaPickerAdapter.
 */
package app.selfupdate;

import com.facebook.ipc.media.MediaItem;

public interface MediaSelectionListener {
    void onMediaSelected(MediaItem mediaItem);
}

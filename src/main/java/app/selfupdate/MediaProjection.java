package app.selfupdate;

import android.provider.MediaStore;

/** The media store columns the picker reads: the id first, then the file, its type and when it was taken. */
public final class MediaProjection {
    public static final String[] COLUMNS = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
    };

    private MediaProjection() {
    }
}

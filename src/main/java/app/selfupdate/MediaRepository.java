package app.selfupdate;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.media.model.MediaModel;

import java.util.ArrayList;
import java.util.List;

/** The device's photos from the media store (service 17236), newest first. */
public final class MediaRepository {
    /** Photos only. */
    public static final String DEFAULT_QUERY = MediaStore.MediaColumns.MIME_TYPE + " LIKE 'image/%'";

    private final ContentResolver resolver;

    public MediaRepository(ContentResolver resolver) {
        this.resolver = resolver;
    }

    /** Up to limit photos matching the selection: id, file uri, time taken and rotation. */
    public static List<MediaModel> loadMedia(MediaRepository repository, String selection, int limit) {
        List<MediaModel> media = new ArrayList<>();
        try (Cursor cursor = repository.resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                        MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.ORIENTATION},
                selection, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC")) {
            while (cursor != null && cursor.moveToNext() && (limit <= 0 || media.size() < limit)) {
                media.add(new MediaModel(cursor.getLong(0), Uri.fromFile(new java.io.File(cursor.getString(1))).toString(),
                        cursor.getLong(2), cursor.getInt(3)));
            }
        }
        return media;
    }
}

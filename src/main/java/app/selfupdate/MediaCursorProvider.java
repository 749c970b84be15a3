/*
 * Queries a media store collection sorted by date taken, newest first, and builds a media item
 * from a row; the item's content URI is the collection URI plus the given id.
 */
package app.selfupdate;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.ipc.media.MediaItem;
import com.facebook.ipc.media.data.LocalMediaData;
import com.facebook.ipc.media.data.MediaData;
import com.facebook.ipc.media.data.MimeType;

/**
 * The photos of the device's media store, newest first, and the media item of a row.
 */
public final class MediaCursorProvider {
    private final ContentResolver resolver;
    private final Uri collection;

    public MediaCursorProvider(ContentResolver resolver) {
        this(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public MediaCursorProvider(ContentResolver resolver, Uri collection) {
        this.resolver = resolver;
        this.collection = collection;
    }

    /** The rows matching the selection (null: all), newest first. */
    public Cursor query(String[] projection, String selection) {
        // No selection arguments are passed, so any values must sit inside selection itself.
        return resolver.query(collection, projection, selection, null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
    }

    /**
     * The media item of the cursor's row at the position (moved to it when it is elsewhere): the
     * id and the file and type columns of MediaProjection.COLUMNS, from the idColumn on.
     */
    public MediaItem getItem(long id, Cursor cursor, int position, int idColumn, boolean moveToPosition) {
        // With moveToPosition false, the cursor is read where it stands, whatever position says.
        if (moveToPosition && cursor.getPosition() != position) {
            cursor.moveToPosition(position);
        }
        // The path and the mime type sit right after idColumn; e.g. idColumn 0 reads columns 1 and
        // 2.
        String path = cursor.getString(idColumn + 1);
        String mimeType = cursor.getString(idColumn + 2);
        // Only a video/ mime type makes a video; null or any other type counts as an image.
        MediaType type = mimeType != null && mimeType.startsWith("video/") ? MediaType.VIDEO : MediaType.IMAGE;
        // The id argument, not the cursor's id column, forms the URI; id 42 appends /42.
        MediaData data = new MediaData(type, ContentUris.withAppendedId(collection, id),
                mimeType == null ? null : MimeType.fromString(mimeType), null, null);
        return new MediaItem(new LocalMediaData(data, path, null), String.valueOf(id));
    }
}

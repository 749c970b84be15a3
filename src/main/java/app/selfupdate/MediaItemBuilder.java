/*
 * Collects a file path, a mime type and editing data for a video item. The nested DataBuilder
 * holds the media data fields, and setFilePath fills both the path and the file URI. Unset fields
 * pass through as nulls.
 */
package app.selfupdate;

import android.net.Uri;
import com.facebook.ipc.media.data.LocalMediaData;
import com.facebook.ipc.media.data.MediaData;
import com.facebook.ipc.media.data.MimeType;
import com.facebook.photos.base.media.VideoItem;
import com.facebook.photos.creativeediting.model.CreativeEditingData;
import java.io.File;

/** Builds a local media item from a file path, its mime type and its editing data. */
public class MediaItemBuilder {

    /** The media data part: mime type and editing data. */
    public static final class DataBuilder {
        /**
         * No setter sets type; callers assign the public field, or it stays null.
         */
        public MediaType type;
        public Uri uri;
        public MimeType mimeType;
        public CreativeEditingData creativeEditingData;

        public DataBuilder setMimeType(MimeType mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * With no editing data, both the spherical photo data and the edits are null.
         */
        public MediaData build() {
            // The edits carry the item's 360 photo data.
            return new MediaData(type, uri, mimeType, creativeEditingData == null ? null : creativeEditingData.sphericalPhotoData, creativeEditingData);
        }
    }

    public final DataBuilder dataBuilder = new DataBuilder();
    public String filePath;

    /** Sets the file, which also becomes the media's URI. */
    public MediaItemBuilder setFilePath(String path) {
        this.filePath = path;
        this.dataBuilder.uri = path == null ? null : Uri.fromFile(new File(path));
        return this;
    }

    public MediaItemBuilder setCreativeEditingData(CreativeEditingData data) {
        this.dataBuilder.creativeEditingData = data;
        return this;
    }

    /** The item for the file, as stored media with no media-store asset. */
    public VideoItem build() {
        // Always a video item, whatever mime type was set.
        return new VideoItem(new LocalMediaData(dataBuilder.build(), filePath, null), null);
    }
}

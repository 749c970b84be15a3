/*
 * extract reads the numeric and text keys from a MediaMetadataRetriever. It then scans the same
 * uri again with a MediaExtractor for the codec and the audio bit rate, and takes the byte size
 * from the file or the content resolver. The retriever is released on every path. The track scan
 * swallows its own errors and leaves its two values null.
 */
package app.selfupdate;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * Reads a video's metadata with Android's retriever, and the codec and audio bit rate from its
 * tracks. A value the file doesn't hold reads -1 (a string null).
 */
public final class DefaultVideoMetadataExtractor implements VideoMetadataExtractor {
    private final Context context;

    public DefaultVideoMetadataExtractor(Injector injector) {
        // Only the application context is kept, so the extractor never holds on to a shorter-lived
        // one.
        this.context = ((Context) ServiceLocator.lookup(-1, 41298, injector)).getApplicationContext();
    }

    @Override
    public VideoMetadata extract(Uri uri) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
        } catch (RuntimeException e) {
            retriever.release();
            throw new IOException("Cannot read the video " + uri, e);
        }
        try {
            int width = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            int height = number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // A missing rotation reads -1 and is clamped to 0.
            int rotation = Math.max(0, number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String[] track = tracks(uri);
            VideoMetadata metadata = new VideoMetadata(durationText != null ? Long.parseLong(durationText) : -1L,
                    width, width, height, rotation, size(uri),
                    number(retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE), null,
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE), track[0],
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE), uri.getLastPathSegment());
            metadata.height = height;
            // tracks() hands the bit rate over as text; null, meaning no audio track had one,
            // becomes -1.
            metadata.audioBitRate = track[1] != null ? Integer.parseInt(track[1]) : -1;
            metadata.location = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
            metadata.date = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
            return metadata;
        } finally {
            retriever.release();
        }
    }

    private static int number(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        // A value that isn't a whole number throws NumberFormatException out of extract, after the
        // finally releases the retriever.
        return value != null ? Integer.parseInt(value) : -1;
    }

    /** The video track's codec and the audio track's bit rate, each null when the file has none. */
    private String[] tracks(Uri uri) {
        String[] found = new String[2];
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(context, uri, null);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // The first video track's mime is kept; a later audio track with a bit rate
                // overwrites an earlier one, so the last such track wins.
                if (mime != null && mime.startsWith("video/") && found[0] == null) {
                    found[0] = mime;
                } else if (mime != null && mime.startsWith("audio/") && format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    found[1] = Integer.toString(format.getInteger(MediaFormat.KEY_BIT_RATE));
                }
            }
        } catch (IOException | RuntimeException e) {
            // A file whose tracks can't be read keeps what the retriever gave.
        } finally {
            extractor.release();
        }
        return found;
    }

    private long size(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            // A file uri's length comes from the file itself, which is 0 when the file doesn't
            // exist.
            return new File(uri.getPath()).length();
        }
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            // No descriptor from the resolver gives -1; try-with-resources closes the descriptor
            // either way.
            return descriptor != null ? descriptor.getStatSize() : -1L;
        }
    }
}

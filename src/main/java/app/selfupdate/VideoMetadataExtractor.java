/*
 * One-method interface; extract takes a Uri and may throw IOException when the video cannot be
 * read.
 */
package app.selfupdate;

import android.net.Uri;

import java.io.IOException;

/**
 * Reads the metadata of a video (size, duration, rates, rotation, where and when it was taken).
 */
public interface VideoMetadataExtractor {
    VideoMetadata extract(Uri uri) throws IOException;
}

/*
 * Immutable pair of a selected track's media type and its platform MediaFormat, both stored as
 * passed, null included.
 */
package app.selfupdate;

import android.media.MediaFormat;

/**
 * The media type and format of the track a sample reader has selected.
 */
public final class TrackInfo {
    public final MediaType type;
    public final MediaFormat format;

    public TrackInfo(MediaType type, MediaFormat format) {
        this.type = type;
        this.format = format;
    }
}

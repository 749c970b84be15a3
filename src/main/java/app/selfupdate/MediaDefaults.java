/*
 * One shared output format pairs the muxer's MPEG-4 constant with the .mp4 file suffix.
 */
package app.selfupdate;

import android.media.MediaMuxer;

/**
 * The container that video stitching writes its intermediate and final files in: MPEG-4.
 */
public final class MediaDefaults {
    public static final OutputFormat OUTPUT_FORMAT = new OutputFormat(MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4, ".mp4");

    private MediaDefaults() {
    }
}

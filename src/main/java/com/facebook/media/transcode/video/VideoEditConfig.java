/*
 * Copies the edit settings from the params object into final fields once at construction, and
 * answers through changesPixels whether any of them alters frame content rather than timing or
 * audio.
 */
package com.facebook.media.transcode.video;

import android.graphics.RectF;

import app.selfupdate.VideoEditConfigParams;

import com.google.common.collect.ImmutableList;

/**
 * The edits a transcode applies to the video, fixed when it is built: mirroring, trim, mute,
 * rotation, crop, output aspect ratio and overlays.
 */
public final class VideoEditConfig {
    public final boolean isMirrored;
    public final int trimStartMs;
    public final int trimEndMs;
    public final boolean isMuted;
    public final int rotationDegrees;
    public final RectF cropRect;
    public final float aspectRatio;
    public final ImmutableList overlays;

    public VideoEditConfig(VideoEditConfigParams params) {
        this.isMirrored = params.isMirrored;
        this.trimStartMs = params.trimStartMs;
        this.trimEndMs = params.trimEndMs;
        this.isMuted = params.isMuted;
        this.rotationDegrees = params.rotationDegrees;
        this.cropRect = params.cropRect;
        this.aspectRatio = params.aspectRatio;
        this.overlays = params.overlays;
    }

    /** True when an edit changes the pixels of the frames, not only which frames are kept. */
    public boolean changesPixels() {
        // Trim, mute and rotation never count here; a crop counts only when narrower or shorter
        // than 1.0, so a crop of width 1.0 and height 0.5 counts, and overlays must be non-null
        // for isEmpty.
        return isMirrored || (cropRect != null && (cropRect.width() < 1.0f || cropRect.height() < 1.0f))
                || aspectRatio > 0.0f || !overlays.isEmpty();
    }
}

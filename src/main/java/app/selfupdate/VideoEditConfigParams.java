/*
 * Mutable field holder whose defaults describe an unedited video: not mirrored or muted, no
 * rotation, null crop, aspect ratio 0, and an empty overlay list rather than null.
 */
package app.selfupdate;

import android.graphics.RectF;

import com.google.common.collect.ImmutableList;

/**
 * The edits of a video as a transcode collects them, before they are fixed in a VideoEditConfig.
 * Trim bounds of -1 and -2 mean no trim; no overlays unless set.
 */
public final class VideoEditConfigParams {
    public boolean isMirrored;
    public int trimStartMs = -1;
    public int trimEndMs = -2;
    public boolean isMuted;
    public int rotationDegrees;
    public RectF cropRect;
    public float aspectRatio;
    public ImmutableList overlays = ImmutableList.of();
}

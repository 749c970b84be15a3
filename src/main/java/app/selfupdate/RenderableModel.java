/*
 * Holds one fetched animation's parts exactly as passed, with nothing parsed or checked here; a
 * null fpsOverride keeps the document's own frame rate.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableMap;

/**
 * A fetched Showreel animation: its Keyframes document, the images its tagged layers show (bitmaps
 * by layer tag) and the frame rate to play it at (null: its own).
 */
public final class RenderableModel {
    public final byte[] document;
    public final ImmutableMap images;
    public final Integer fpsOverride;

    public RenderableModel(byte[] document, ImmutableMap images, Integer fpsOverride) {
        this.document = document;
        this.images = images;
        this.fpsOverride = fpsOverride;
    }
}

/*
 * Three sizes set once by the constructor, in the order preview, picture, display, and final from
 * then on.
 */
package app.selfupdate;

/**
 * The sizes a camera is set up with: the preview size, the picture size and the size the preview
 * is shown at.
 */
public final class PreviewSizePair {
    public final Size previewSize;
    public final Size pictureSize;
    public final Size displaySize;

    public PreviewSizePair(Size previewSize, Size pictureSize, Size displaySize) {
        this.previewSize = previewSize;
        this.pictureSize = pictureSize;
        this.displaySize = displaySize;
    }
}

/*
 * A single call picks the preview and picture sizes together from raw lists, given
 * pictureAbrState, previewAbrState, the target size in pixels and the orientation.
 */
package app.selfupdate;

import java.util.List;

/**
 * Chooses the preview and picture sizes of a camera from the sizes it supports.
 */
public interface SizeSelector {
    PreviewSizePair chooseOptimalPreviewSize(List availablePictureSizes, List requestedPreviewSizes,
            List availablePreviewSizes, Integer pictureAbrState, Integer previewAbrState, int targetWidth,
            int targetHeight, int orientation);
}

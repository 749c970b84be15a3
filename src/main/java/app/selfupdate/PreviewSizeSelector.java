/*
 * Chooses camera preview and picture sizes from supported-size lists. chooseOptimalPreviewSize
 * filters and sorts the candidates, then picks by level (MAX, MEDIUM or SMALL). Preview sizes are
 * capped relative to the largest candidate, and picture sizes are capped by fixed pixel counts.
 * chooseBestAspectSize scores sizes by their area after cropping to a target aspect ratio.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PreviewSizeSelector implements SizeSelector {

    public final PreviewSizePair chooseOptimalPreviewSize(
            List availablePictureSizes, List arRequestedPreviewSizes,
            List availablePreviewSizes, Integer pictureAbrState, Integer previewAbrState, int targetWidth,
            int targetHeight, int orientation) {
        Size pictureSize = null;
        ArrayList candidates;
        List filterSizes;
        // With no AR request, every available preview size is a candidate; otherwise only
        // requested sizes the device also offers are kept, in request order, with duplicates
        // included.
        if (arRequestedPreviewSizes == null || arRequestedPreviewSizes.isEmpty()) {
            candidates = new ArrayList();
            candidates.addAll(availablePreviewSizes);
        } else {
            candidates = new ArrayList();
            Iterator it = arRequestedPreviewSizes.iterator();
            while (it.hasNext()) {
                Size requested = (Size) it.next();
                if (availablePreviewSizes.contains(requested)) {
                    candidates.add(requested);
                }
            }
        }
        filterSizes = SizeUtils.filterSizes(candidates, SizeUtils.PREVIEW_SIZE_FILTER);
        // SizeAreaOrderComparator sorts by ascending area, so the last element is the largest.
        Collections.sort(filterSizes, new SizeAreaOrderComparator());
        // Used only when the level matches no branch: the sole candidate if exactly one exists,
        // otherwise null.
        Size previewSize = filterSizes.size() == 1 ? (Size) filterSizes.get(0) : null;
        // Each branch reads the last element, so at least one candidate must pass the filter.
        if (previewAbrState.equals(AbrState.MAX)) {
            previewSize = (Size) filterSizes.get(filterSizes.size() - 1);
        } else if (previewAbrState.equals(AbrState.MEDIUM)) {
            Size largest = (Size) filterSizes.get(filterSizes.size() - 1);
            // MEDIUM caps the area at half the largest and walks down to the first size within it.
            // With 640x480, 1280x720 and 1920x1080 the cap is 1036800, so 1280x720 is chosen; if
            // nothing fits, the loop ends on the smallest size.
            int areaLimit = (largest.height * largest.width) >> 1;
            // Walk down from the largest size until one fits within the area limit.
            for (int index = filterSizes.size() - 1; index >= 0; index--) {
                previewSize = (Size) filterSizes.get(index);
                if (previewSize.height * previewSize.width <= areaLimit) {
                    break;
                }
            }
        } else if (previewAbrState.equals(AbrState.SMALL)) {
            Size largest = (Size) filterSizes.get(filterSizes.size() - 1);
            // SMALL uses a third of the largest area: the same three sizes give a cap of 691200,
            // so 640x480 (307200) is chosen.
            int areaLimit = (largest.height * largest.width) / 3;
            for (int index = filterSizes.size() - 1; index >= 0; index--) {
                previewSize = (Size) filterSizes.get(index);
                if (previewSize.height * previewSize.width <= areaLimit) {
                    break;
                }
            }
        }
        filterSizes = SizeUtils.filterSizes(availablePictureSizes, SizeUtils.PICTURE_SIZE_FILTER);
        ArrayList pictureSizes = new ArrayList(filterSizes);
        // An empty filter result falls back to the unfiltered picture sizes.
        if (pictureSizes.isEmpty()) {
            pictureSizes.addAll(availablePictureSizes);
        }
        Collections.sort(pictureSizes, new SizeAreaComparator());
        if (pictureAbrState.equals(AbrState.MAX)) {
            pictureSize = (Size) pictureSizes.get(pictureSizes.size() - 1);
        } else if (pictureAbrState.equals(AbrState.MEDIUM)) {
            for (int index = pictureSizes.size() - 1; index >= 0; index--) {
                pictureSize = (Size) pictureSizes.get(index);
                // MEDIUM takes the first picture at or under 2097152 pixels (2^21). From 1280x960,
                // 1920x1080 and 4000x3000 sorted by ascending area, it skips 4000x3000 and picks
                // 1920x1080 at 2073600.
                if (pictureSize.height * pictureSize.width <= 2097152) {
                    break;
                }
            }
        } else if (pictureAbrState.equals(AbrState.SMALL)) {
            for (int index = pictureSizes.size() - 1; index >= 0; index--) {
                pictureSize = (Size) pictureSizes.get(index);
                // SMALL uses 1048576 pixels (2^20). In that list 1280x960 is 1228800, still too
                // big, so the loop ends on index 0 and keeps the smallest size anyway.
                if (pictureSize.height * pictureSize.width <= 1048576) {
                    break;
                }
            }
        }
        // The chosen preview size fills both the first and third positions.
        return new PreviewSizePair(previewSize, pictureSize, previewSize);
    }

    /**
     * Keeps the size with the largest area after cropping to the target's long-to-short ratio.
     * Ties keep the earlier size, and an empty list yields a pair holding null.
     */
    public final PreviewSizePair chooseBestAspectSize(List sizes, int targetWidth, int targetHeight, int orientation) {
        Size size;
        int max = Math.max(targetWidth, targetHeight);
        int min = Math.min(targetWidth, targetHeight);
        float targetRatio = (((float) max) / 1.0f) / ((float) min);
        Size best = null;
        int bestArea = 0;
        Iterator it = sizes.iterator();
        while (true) {
            size = best;
            if (!it.hasNext()) {
                break;
            }
            Size candidate = (Size) it.next();
            float candidateRatio = ((float) Math.max(candidate.height, candidate.width)) / ((float) Math.min(candidate.height, candidate.width));
            // Area of the candidate once cropped to the target aspect ratio.
            float fittedWidth;
            float fittedHeight;
            // A candidate more elongated than the target keeps its short side: a 4:3 target (1.33)
            // against 1920x1080 keeps 1080 and gives 1440, an area of 1555200.
            if (targetRatio < candidateRatio) {
                fittedWidth = (float) Math.min(candidate.height, candidate.width);
                fittedHeight = fittedWidth * targetRatio;
            } else {
                fittedHeight = (float) Math.max(candidate.height, candidate.width);
                fittedWidth = fittedHeight / targetRatio;
            }
            // Example: with target 1920x1080 (ratio about 1.78) and candidate 1600x1200 (ratio
            // 1.33), the long side is kept at 1600 and the other becomes 900, giving an area of
            // 1440000.
            int area = (int) (fittedHeight * fittedWidth);
            if (area > bestArea) {
                best = candidate;
                bestArea = area;
            } else {
                best = size;
            }
        }
        return new PreviewSizePair(size, null, null);
    }

    /**
     * Returns null for any input, as does selectFallbackSize.
     */
    public final PreviewSizePair selectDefaultSize(List pictureSizes, List previewSizes, Integer abrState, int targetWidth, int targetHeight, int orientation) {
        return null;
    }

    public final PreviewSizePair selectFallbackSize(List pictureSizes, List previewSizes, Integer abrState, int targetWidth, int targetHeight, int orientation) {
        return null;
    }
}

/*
 * Scales the full 360 by 180 degree range by the cropped share of the panorama. E.g. a cropped
 * width of 3000 out of 6000 gives 180 degrees, and a non-positive full size gives the whole range.
 */
package app.selfupdate;

import com.facebook.spherical.photo.model.SphericalPhotoParams;

/**
 * The fields of view a 360 photo covers, in degrees: its cropped part of the full panorama's 360
 * degrees across and 180 degrees up and down.
 */
public final class FovCalculator {
    private FovCalculator() {
    }

    public static float horizontalFov(SphericalPhotoParams params) {
        return params.fullWidth <= 0 ? 360.0f : 360.0f * params.croppedWidth / params.fullWidth;
    }

    public static float verticalFov(SphericalPhotoParams params) {
        return params.fullHeight <= 0 ? 180.0f : 180.0f * params.croppedHeight / params.fullHeight;
    }
}

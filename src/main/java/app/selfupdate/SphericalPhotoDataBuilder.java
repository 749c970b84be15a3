/*
 * Copies enabled and the A01 value from earlier data; with no data, the fields stay false and null
 * until set directly.
 */
package app.selfupdate;

import com.facebook.spherical.photo.metadata.SphericalPhotoData;
import com.facebook.spherical.photo.metadata.SphericalPhotoMetadata;

/**
 * Builds the 360 photo data of a media item from earlier data (or none).
 */
public final class SphericalPhotoDataBuilder {
    public boolean enabled;
    public SphericalPhotoMetadata metadata;

    public SphericalPhotoDataBuilder(SphericalPhotoData data) {
        if (data != null) {
            this.enabled = data.enabled;
            this.metadata = data.A01;
        }
    }
}

/*
 * Keeps A0H from earlier metadata as previousValue; without metadata, the field keeps its initial
 * value.
 */
package app.selfupdate;

import com.facebook.spherical.photo.metadata.SphericalPhotoMetadata;

/**
 * Builds 360 photo metadata from earlier metadata (or none).
 */
public final class SphericalPhotoMetadataBuilder {
    public String previousValue = "";

    public SphericalPhotoMetadataBuilder(SphericalPhotoMetadata metadata) {
        if (metadata != null) {
            this.previousValue = metadata.A0H;
        }
    }
}

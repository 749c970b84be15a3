/*
 * Copies the spherical photo data from existing editing data, or leaves it null when no data is
 * given. build wraps only that spherical data in a new CreativeEditingData.
 */
package app.selfupdate;

import com.facebook.photos.creativeediting.model.CreativeEditingData;
import com.facebook.spherical.photo.metadata.SphericalPhotoData;

/**
 * A changed copy of a media item's editing data; {@link #build} makes the new data.
 */
public class CreativeEditingBuilder {

    public SphericalPhotoData sphericalPhotoData;

    /** Starts from the given data, or from none. */
    public CreativeEditingBuilder(CreativeEditingData data) {
        if (data != null) {
            this.sphericalPhotoData = data.sphericalPhotoData;
        }
    }

    public CreativeEditingData build() {
        return new CreativeEditingData(sphericalPhotoData);
    }
}

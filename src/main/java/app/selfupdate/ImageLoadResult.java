/*
 * Builds an immutable result from its builder, requiring that the image was recorded as set, while
 * the neighbour cursors may stay null.
 */
package app.selfupdate;

import com.facebook.darkroom.model.DarkroomFoundationImage;
import com.facebook.darkroom.model.DarkroomMediaCursor;

/** A photo loaded for the analyzer, with the cursors of its neighbours in the media list. */
public final class ImageLoadResult {
    private final DarkroomFoundationImage image;
    public final DarkroomMediaCursor nextCursor;
    public final DarkroomMediaCursor previousCursor;

    public ImageLoadResult(ImageLoadResultBuilder builder) {
        // Checks the builder's setFields record, not the field, so an image recorded as set but
        // left null passes, and one assigned without recording fails.
        if (!builder.setFields.contains("darkroomFoundationImage")) {
            throw new IllegalStateException("darkroomFoundationImage is required");
        }
        this.image = builder.image;
        this.nextCursor = builder.nextCursor;
        this.previousCursor = builder.previousCursor;
    }

    public DarkroomFoundationImage getImage() {
        return image;
    }
}

/*
 * Holds the result's fields for direct assignment; callers must also add a field's name to
 * setFields, since ImageLoadResult checks that set for the image.
 */
package app.selfupdate;

import com.facebook.darkroom.model.DarkroomFoundationImage;
import com.facebook.darkroom.model.DarkroomMediaCursor;

import java.util.HashSet;
import java.util.Set;

/** Collects an {@link ImageLoadResult}; setFields names the fields that were set. */
public final class ImageLoadResultBuilder {
    public DarkroomFoundationImage image;
    public DarkroomMediaCursor nextCursor;
    public DarkroomMediaCursor previousCursor;
    public final Set<String> setFields = new HashSet<>();
}

/*
 * Adds no behaviour to ImageViewBase beyond its own type, built from a context and layout
 * attributes.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flat image of a 360 photo view, shown while the sphere loads or where it cannot render.
 */
public final class PhotoImageView extends ImageViewBase {
    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

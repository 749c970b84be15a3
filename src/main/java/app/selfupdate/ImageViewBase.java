/*
 * Shows a photo screen's image in an IconView in two ways. setHierarchy applies a hierarchy's
 * scale type and placeholder first, and setImage later swaps in the loaded bitmap.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/**
 * An image view of a photo screen: shown by an image controller with a hierarchy (placeholder and
 * scaling), or set a loaded image directly.
 */
public class ImageViewBase extends IconView {
    public ImageViewBase(Context context) {
        super(context);
    }

    public ImageViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the hierarchy's placeholder and scaling until a controller's image is set. */
    @Override
    public void setHierarchy(Object hierarchy) {
        super.setHierarchy(hierarchy);
        if (hierarchy instanceof ImageHierarchy) {
            ImageHierarchy shown = (ImageHierarchy) hierarchy;
            // Only FIT_XY and CENTER_CROP map to their own scale types; every other hierarchy
            // scale type falls back to FIT_CENTER.
            setScaleType(shown.scaleType == ScaleTypes.FIT_XY ? ScaleType.FIT_XY
                    : shown.scaleType == ScaleTypes.CENTER_CROP ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
            // The placeholder goes in only while the view shows nothing, so a hierarchy set after
            // an image has loaded does not hide that image.
            if (shown.placeholder != null && getDrawable() == null) {
                setImageDrawable(shown.placeholder);
            }
        }
    }

    /** Shows the referenced bitmap. */
    public void setImage(ImageReference image) {
        // The reference must hold a Bitmap; any other object makes this cast throw
        // ClassCastException.
        setImageBitmap((Bitmap) image.get());
    }
}

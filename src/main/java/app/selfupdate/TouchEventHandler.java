/*
 * An abstract View whose subclasses do the drawing and touch work; callers drive it only through
 * setPhoto, reset and cancel.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.spherical.photo.model.SphericalPhotoParams;

/**
 * A view that renders a 360 photo and takes the touches on it: given a photo, reset for a new one,
 * and its current handling of touches cancelled.
 */
public abstract class TouchEventHandler extends View {
    /**
     * The (Context, AttributeSet) constructor lets subclasses be inflated from XML layouts.
     */
    protected TouchEventHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setPhoto(SphericalPhotoParams params, boolean visible, boolean followGyro, RefreshCallback overlay);

    public abstract void reset();

    public abstract void cancel();
}

/*
 * Keeps the viewport that a photo view's listeners are told about in step with the view. layout
 * updates its rectangle, onFrameUpdate copies each camera change into its angles, and bind sets
 * the photo and takes the camera's current angles. dispatchTap then hands each tap, with that same
 * viewport object, to every listener.
 */
package app.selfupdate;

import android.view.MotionEvent;

import com.facebook.spherical.photo.model.SphericalPhotoParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of a photo view and the viewport they are told of: kept up to date with the
 * view's layout and its camera's angles, from the photo it is bound to on.
 */
public final class PhotoListeners implements FrameUpdateListener {
    public final List<PhotoViewListener> entries = new CopyOnWriteArrayList<>();
    public final Viewport viewport = new Viewport();
    private SphericalPhotoParams params;

    /** Binds the photo and its camera: the viewport starts at the camera's angles. */
    public void bind(SphericalPhotoParams photo, PhotoState camera, ViewportAnimator animator) {
        this.params = photo;
        // The angles are copied, not shared, so later camera changes reach the viewport only
        // through onFrameUpdate.
        viewport.angles.copyFrom(camera.getViewAngles());
    }

    public void layout(boolean changed, int left, int top, int right, int bottom) {
        // When changed is false the old rectangle is kept.
        if (changed) {
            viewport.rect.set(left, top, right, bottom);
        }
    }

    @Override
    public void onFrameUpdate(ViewAngles angles) {
        viewport.angles.copyFrom(angles);
    }

    /** Tells the entries of a tap, once a photo is bound. */
    public void dispatchTap(MotionEvent event) {
        if (params == null) {
            return;
        }
        // CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
        // during the tap without disturbing this loop.
        for (PhotoViewListener listener : entries) {
            listener.onTap(event, viewport);
        }
    }
}

/*
 * Adapts MovementDetectorTask to PeriodicTaskBase so the movement check runs in the background.
 */
package app.selfupdate;

/**
 * The periodic check of a 360 photo view: whether its view has moved far enough to log.
 */
public final class PhotoLoadTask extends PeriodicTaskBase {
    private final MovementDetectorTask movement;

    public PhotoLoadTask(PhotoViewBase view) {
        // The view must be a SphericalPhotoView2, or this cast throws ClassCastException.
        this.movement = new MovementDetectorTask((SphericalPhotoView2) view);
    }

    @Override
    public Object checkMovement(Object[] params) {
        return movement.checkMovement(params);
    }
}

/*
 * Passes its touch limits up to MatrixGestureController and adds nothing else.
 */
package app.selfupdate;

/**
 * A pan and zoom controller with touch limits.
 */
public abstract class TouchControllerBase extends MatrixGestureController {
    protected TouchControllerBase(TouchConfig config) {
        super(config);
    }
}

/*
 * Read-only view of how a 360 photo was captured and cropped. The crop starts at (getCropLeft,
 * getCropTop) inside a panorama of getFullWidth by getFullHeight, and it measures getCroppedWidth
 * by getCroppedHeight.
 */
package app.selfupdate;

/**
 * How a 360 photo was taken and cropped: the crop's place and size in the full panorama, and the
 * initial and current heading, pitch, roll and field of view, in degrees.
 */
public interface CameraParams {
    int getCropLeft();

    int getCropTop();

    int getFullWidth();

    int getFullHeight();

    int getCroppedWidth();

    int getCroppedHeight();

    double getInitialHeading();

    double getInitialPitch();

    double getInitialRoll();

    double getInitialFov();

    double getViewHeading();

    double getViewPitch();

    double getViewRoll();
}

/*
 * Lets code read or replace the controller that drives an image view.
 */
package app.selfupdate;

/**
 * An image view shown by an image controller.
 */
public interface ControllerImageView {
    ImageController getController();

    void setController(ImageController controller);
}

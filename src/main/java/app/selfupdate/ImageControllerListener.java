package app.selfupdate;

/**
 * The listener set an image controller reports its loads to, built from the plugged-in listeners.
 */
public interface ImageControllerListener {
}

/*
 * Callback for touches that the photo view's gestures left unhandled.
 */
package app.selfupdate;

/**
 * Told of a touch on a photo view that its gestures did not take.
 */
public interface InteractionListener {
    void onTouch();
}

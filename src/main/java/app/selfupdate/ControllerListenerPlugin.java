package app.selfupdate;

/** A listener plugged into every image load of the app (bound in the controller listeners set). */
public interface ControllerListenerPlugin extends ImageControllerListener {
}

/*
 * A single callback; the implementer decides how cancelling leaves the activity.
 */
package surfaces;

/** The confirmation activity, as its steps ask to leave it. */
public interface ContactPointConfirmCallbacks {
    void onCancelRequested();
}

/*
 * A single-method callback: true when the section becomes visible, false when it is hidden.
 */
package app.selfupdate;

/** Told when a section of the screen is shown or hidden. */
public interface VisibilityListener {
    void onVisibilityChanged(boolean isVisible);
}

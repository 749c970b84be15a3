/*
 * Notified when a launcher's floating animation run ends or is skipped.
 */
package app.selfupdate;

public interface AnimationEndCallback {
    void onAnimationEnd();
}

/*
 * Exposes a gallery's 360 photo: whether it is interactive, and adding and removing viewport
 * listeners.
 */
package app.selfupdate;

/**
 * A 360 photo shown in a gallery: whether it takes touches, and listeners of its viewport.
 */
public interface Photo360Api {
    boolean isInteractive();

    void addViewportListener(ViewportListener listener);

    void removeViewportListener(ViewportListener listener);
}

/*
 * Callers read the image with get and let it go with close.
 */
package app.selfupdate;

/**
 * A handle on a loaded image: the image, until the handle is closed.
 */
public interface ImageReference {
    Object get();

    void close();
}

/*
 * Read-only pair of an integer resize mode and an allow-resize flag.
 */
package app.selfupdate;

/** How a mounted image component may be resized: the resize mode and whether resizing is allowed. */
public interface ResizeSpec {
    int getResizeMode();

    boolean isResizeAllowed();
}

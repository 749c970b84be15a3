package app.selfupdate;

/**
 * The window that a window wrapper wraps.
 */
public interface WindowHandle {
}

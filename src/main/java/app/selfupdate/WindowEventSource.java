package app.selfupdate;

/**
 * The events of one window.
 */
public final class WindowEventSource {
    public final WindowHandle window;

    public WindowEventSource(WindowHandle window) {
        this.window = window;
    }
}

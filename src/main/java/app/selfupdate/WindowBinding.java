package app.selfupdate;

/**
 * Ties a window wrapper to the events of its window.
 */
public final class WindowBinding {
    public final WindowWrapper wrapper;
    public final WindowEventSource events;

    public WindowBinding(WindowWrapper wrapper, WindowEventSource events) {
        this.wrapper = wrapper;
        this.events = events;
    }
}

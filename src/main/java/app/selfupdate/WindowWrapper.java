/*
 * Stores a WindowHandle and creates a WindowBinding for it inside a TraceSection that is closed
 * whether construction succeeds or throws.
 */
package app.selfupdate;

public final class WindowWrapper {

    public final WindowHandle window;

    public WindowWrapper(WindowHandle window) {
        TraceSection trace = new TraceSection("WindowAndroidWrapper.constructor");
        try {
            this.window = window;
            new WindowBinding(this, new WindowEventSource(window));
        } catch (Throwable t) {
            try {
                throw t;
            } catch (Throwable t2) {
                try {
                    trace.close();
                } catch (Throwable t3) {
                    ThrowableSuppressor.addSuppressed(t2, t3);
                }
                throw t2;
            }
        }
        trace.close();
    }
}

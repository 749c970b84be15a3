/*
 * Holds the native JS context address as a long, fixed at construction.
 */
package app.selfupdate;

/**
 * The address of the route engine's JS context, as its native side gives it.
 */
public class JsContextHolder {
    public final long context;

    public JsContextHolder(long context) {
        this.context = context;
    }
}

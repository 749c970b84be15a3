/*
 * A static fallback for events that a component does not handle.
 */
package app.selfupdate;

/** What a component does with the events it doesn't handle itself. */
public final class ComponentUtils {
    private ComponentUtils() {
    }

    /** An error event the component has no handler for is thrown on, to whoever builds it. */
    public static void handleEvent(AndroidComponentContext context, EventInfo event) {
        if (event.exception instanceof RuntimeException) {
            // A RuntimeException is rethrown as it is; anything else is wrapped in a new
            // RuntimeException. The context is not read.
            throw (RuntimeException) event.exception;
        }
        throw new RuntimeException(event.exception);
    }
}

/*
 * An immutable wrapper around a layout value; the private constructor means instances are made
 * only through of.
 */
package app.selfupdate;

/** How a list of components is laid out in a context: {@link #value} is the layout for it. */
public final class ComponentLayoutHelper {
    public final Object value;

    private ComponentLayoutHelper(Object value) {
        this.value = value;
    }

    /** The layout of a list in the context: a vertical one. */
    public static ComponentLayoutHelper of(AndroidComponentContext context) {
        // The context is not read, so every context gets an equal helper, whose value is itself a
        // helper wrapping Integer 1.
        return new ComponentLayoutHelper(new ComponentLayoutHelper(Integer.valueOf(1)));
    }
}

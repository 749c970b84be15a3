/*
 * A static entry point for building columns.
 */
package app.selfupdate;

/**
 * Makes the builder of a column: the components added to it are shown one below the other.
 */
public final class ComponentBuilders {
    private ComponentBuilders() {
    }

    public static ComponentBuilder builder(AndroidComponentContext componentContext) {
        // Each call makes a fresh Component named Column, so two builders never share children.
        return new ComponentBuilder(componentContext, new Component("Column"));
    }
}

/*
 * Holds the context and the component for the generated builders. style and backgroundColor write
 * straight into the component, which must therefore be a ColumnComponent.
 */
package app.selfupdate;

/**
 * Base of the generated component builders: the context and the component being built, and the
 * container style and background color set on it.
 */
public class ComponentBuilderBase {
    public AndroidComponentContext context;
    public PlayerParams component;

    /**
     * The two style arguments are accepted but not kept.
     */
    public void setComponent(AndroidComponentContext context, int defStyleAttr, int defStyleRes, PlayerParams component) {
        this.context = context;
        this.component = component;
    }

    /**
     * Casts to ColumnComponent; any other kind of component throws a ClassCastException.
     */
    public ComponentBuilderBase style(ContainerStyle style) {
        ((ColumnComponent) component).style = style;
        return this;
    }

    public ComponentBuilderBase backgroundColor(int color) {
        ((ColumnComponent) component).backgroundColor = color;
        return this;
    }
}

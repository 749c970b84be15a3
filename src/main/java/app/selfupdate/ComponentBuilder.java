/*
 * A mutable fluent builder. component, root and params are set together by setComponent to one
 * object, and the child methods cast root to Component. Settings return this for chaining, and
 * build hands back that component without copying it.
 */
package app.selfupdate;

/**
 * Builds one component: the component being built (under the names its callers read), its
 * children, its layout settings and the handlers and options of a list.
 */
public class ComponentBuilder {
    public final AndroidComponentContext context;
    /** The component being built. */
    public PlayerParams component;
    /** The same component, as the root its children are added to. */
    public PlayerParams root;
    /** The same component, as the params of a container. */
    public PlayerParams params;
    public Object eventHandler;
    public Object layoutHelper;
    public Object config;

    public ComponentBuilder(AndroidComponentContext context, PlayerParams component) {
        this.context = context;
        // Goes through setComponent so that the three fields start out pointing to the same
        // object.
        setComponent(component);
    }

    /** Builds this component in place of the one given at the start. */
    public void setComponent(PlayerParams component) {
        this.component = component;
        this.root = component;
        this.params = component;
    }

    /** Adds a child below the ones added before; a null child is skipped. */
    public ComponentBuilder addChild(PlayerParams child) {
        // The cast requires root to be a Component; a PlayerParams of any other class throws a
        // ClassCastException.
        if (child != null) {
            ((Component) root).children.add(child);
        }
        return this;
    }

    /** Makes this child the only one. */
    public ComponentBuilder setChild(PlayerParams child) {
        ((Component) root).children.clear();
        // The list is cleared before the add, so a null child leaves the component with no
        // children at all.
        return addChild(child);
    }

    /**
     * Accepted only so calls can be chained; the value is not stored.
     */
    public ComponentBuilder setFlexGrow(float flexGrow) {
        return this;
    }

    /**
     * Accepted only so calls can be chained; the layout mode is not stored.
     */
    public ComponentBuilder setLayoutMode(Object layoutMode) {
        return this;
    }

    public ComponentBuilder eventHandler(Object eventHandler) {
        this.eventHandler = eventHandler;
        return this;
    }

    public ComponentBuilder layoutHelper(Object layoutHelper) {
        this.layoutHelper = layoutHelper;
        return this;
    }

    public ComponentBuilder config(Object config) {
        this.config = config;
        return this;
    }

    /**
     * Returns the same instance on every call, so later builder calls still change what was
     * already built.
     */
    public PlayerParams build() {
        return component;
    }
}

/*
 * A component named NullComponent. create wraps a new instance in a ComponentBuilder for the given
 * context, so each call gives its own component.
 */
package app.selfupdate;

/**
 * A component that shows nothing: it makes no view and has no children.
 */
public final class NullComponent extends Component {
    public NullComponent() {
        super("NullComponent");
    }

    public static ComponentBuilder create(AndroidComponentContext componentContext) {
        return new ComponentBuilder(componentContext, new NullComponent());
    }
}

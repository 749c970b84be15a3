/*
 * Declares the plain container component and a factory that wraps a new instance in a base
 * builder.
 */
package app.selfupdate;

/** A plain container: its children shown in a column. */
public final class ContainerComponent extends Component {
    public ContainerComponent() {
        super("ContainerComponent");
    }

    /**
     * Each call makes a new component and a new builder.
     */
    public static ComponentBuilder create(AndroidComponentContext context) {
        return new BaseComponentBuilder(context, new ContainerComponent());
    }
}

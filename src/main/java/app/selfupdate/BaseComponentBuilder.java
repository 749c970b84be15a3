package app.selfupdate;

/** Builds a container component: its children and layout settings. */
public class BaseComponentBuilder extends ComponentBuilder {
    public BaseComponentBuilder(AndroidComponentContext context, PlayerParams component) {
        super(context, component);
    }
}

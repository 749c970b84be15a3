package app.selfupdate;

/**
 * The screen a declarative component was built for: it runs the actions its components name, and
 * hears when a component's value changes.
 */
public interface MapListener {
    /** Runs the action found under a component's key. */
    void onAction(ConfigParams component, Object action);

    /** A component's value changed (a drop-down's selected index, say). */
    void onValueChanged(ConfigParams component, Object value);
}

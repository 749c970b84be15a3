/*
 * The base of a declarative screen: subclasses decide how actions run, whether value changes are
 * kept and where component errors go, and all of them share the context passed in at construction.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The screen a declarative component was built for, in its context: it runs the actions its
 * components name, and hears when a component's value changes.
 */
public abstract class MapListener {
    public final Context context;

    protected MapListener(Context context) {
        this.context = context;
    }

    /** Runs the action found under a component's key. */
    public abstract void onAction(ConfigParams component, Object action);

    /** A component's value changed (a drop-down's selected index, say). */
    public abstract void onValueChanged(ConfigParams component, Object value);

    /** A component could not read its props (a value of another kind, say). */
    public abstract void reportError(Throwable error);
}

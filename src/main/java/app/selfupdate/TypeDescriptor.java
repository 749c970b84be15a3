/*
 * Wraps one Class reference that is set once and never changed.
 */
package app.selfupdate;

/**
 * A type as the mapper describes it: its raw class.
 */
public class TypeDescriptor {
    public final Class<?> _class;

    public TypeDescriptor(Class<?> cls) {
        this._class = cls;
    }
}

/*
 * Value object keyed only by class: the constructor turns an empty name into null, and equals and
 * hashCode both ignore the name, so a hash set keeps one entry per class.
 */
package app.selfupdate;

/**
 * A subtype of a polymorphic type with its type name (null when it has none). Two entries are the
 * same subtype when their classes are the same, whatever their names.
 */
public final class NamedSubtype {
    public final Class<?> _class;
    public final String _name;

    public NamedSubtype(Class<?> cls, String name) {
        this._class = cls;
        this._name = name == null || name.isEmpty() ? null : name;
    }

    public boolean hasName() {
        return _name != null;
    }

    @Override
    public boolean equals(Object other) {
        // Classes are compared by identity; two entries for one class with different names are
        // equal.
        return other instanceof NamedSubtype && ((NamedSubtype) other)._class == _class;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since the same class always has the same name.
        return _class.getName().hashCode();
    }
}

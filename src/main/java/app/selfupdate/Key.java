/*
 * Equality compares the class by identity and the hash is the class's own, so two Keys for one
 * class act as the same map key, even though get makes a new Key each time.
 */
package app.selfupdate;

/**
 * Binding key of a type, for lookups by class rather than by number.
 */
public final class Key {
    public final Class type;

    private Key(Class type) {
        this.type = type;
    }

    public static Key get(Class type) {
        return new Key(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Key && ((Key) o).type == this.type;
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public String toString() {
        return "Key[" + this.type.getName() + "]";
    }
}

/*
 * Holds one connection signal value of any type and prints it as text.
 */
package app.selfupdate;

/** A connection signal value (a label, a count or a fraction; null when unknown). */
public final class ConnectionLabel {
    public final Object value;

    public ConnectionLabel(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // A null value prints as "null".
        return String.valueOf(value);
    }
}

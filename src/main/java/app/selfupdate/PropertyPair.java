/*
 * Holds one prop's value before and after a component change, as two references that cannot be
 * reassigned.
 */
package app.selfupdate;

/** A prop's value in the previous and the next component. */
public final class PropertyPair {
    public final Object first;
    public final Object second;

    public PropertyPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

/*
 * An immutable holder of two untyped references; readers cast each one, and the constructor
 * accepts null for either.
 */
package app.selfupdate;

/** Two values, as a previous and a next one. */
public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

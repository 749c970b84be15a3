/*
 * Has a static field of its own type and is built from a single GIZ.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H7L {
    public static H7L A00;

    public H7L(GIZ gIZ) {
    }
}

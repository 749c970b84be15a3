/*
 * Has a static field of its own type and is built from an H6A.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H6K {
    public static H6K A01;

    public H6K(H6A h6A) {
    }
}

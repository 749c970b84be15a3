/*
 * Has a static field of its own type and a constructor that takes a plain Object.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4S {
    public static H4S A02;

    public H4S(Object object) {
    }
}
